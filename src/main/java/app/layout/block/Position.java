/*
 * Pairs a required horizontal alignment with a required vertical alignment as an immutable value.
 * Two positions are equal when both alignments match, and the hash combines the two alignments in
 * that order.
 */
package app.layout.block;

public final class Position {
    public static final Companion Companion = new Companion(null);

    private final HorizontalAlignment horizontalAlignment;

    private final VerticalAlignment verticalAlignment;

    public Position(HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment) {
        // Both arguments go to kotlin.jvm.internal.Intrinsics.checkNotNullParameter before either field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(horizontalAlignment, "horizontalAlignment");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(verticalAlignment, "verticalAlignment");
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }

    public final HorizontalAlignment getHorizontalAlignment() {
        return this.horizontalAlignment;
    }

    public final VerticalAlignment getVerticalAlignment() {
        return this.verticalAlignment;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Position) {
                Position position = (Position) o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.horizontalAlignment, position.horizontalAlignment) && kotlin.jvm.internal.Intrinsics.areEqual(this.verticalAlignment, position.verticalAlignment)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Gives the horizontal hash times 31 plus the vertical hash, so swapping in different
        // alignment values on either axis generally changes the result. The null branches add 0.
        int hashCode = (this.horizontalAlignment != null ? this.horizontalAlignment.hashCode() : 0) * 31;
        if (this.verticalAlignment != null) {
            i = this.verticalAlignment.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "Position(horizontalAlignment=" + this.horizontalAlignment + ", verticalAlignment=" + this.verticalAlignment + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
