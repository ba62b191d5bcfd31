/*
 * Immutable set of four integer edge distances, given in the order bottom, left, right, top.
 * Equality compares all four, and the hash combines them in that same order.
 */
package app.layout.block;

public final class Insets {
    public static final Companion Companion = new Companion(null);

    private final int bottom;

    private final int left;

    private final int right;

    private final int top;

    /**
     * Argument order is bottom, left, right, top, not the top-first order some APIs use, so
     * callers must pass values in this order.
     */
    public Insets(int bottom, int left, int right, int top) {
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.top = top;
    }

    public final int getBottom() {
        return this.bottom;
    }

    public final int getLeft() {
        return this.left;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getTop() {
        return this.top;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Insets) {
                Insets insets = (Insets) o;
                if (this.bottom == insets.bottom && this.left == insets.left && this.right == insets.right && this.top == insets.top) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Polynomial over the constructor order: bottom 1, left 2, right 3 and top 4 give
        // ((1*31+2)*31+3)*31+4 = 31810. Large values wrap around on int overflow.
        return ((this.bottom * 31 + this.left) * 31 + this.right) * 31 + this.top;
    }

    @Override
    public String toString() {
        return "Insets(bottom=" + this.bottom + ", left=" + this.left + ", right=" + this.right + ", top=" + this.top + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
