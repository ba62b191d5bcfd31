/* Stand-in for the shortened name e.b.a.g.j_2: com.apollographql.apollo.api.Input of Apollo 2 (a final class), with its
 * callers' names: b = value, c = defined; a.a() = absent(), a.b(value) = optional(value), handing on to it. */
package e.b.a.g;

import com.apollographql.apollo.api.Input;

public final class j_2<V> {
    public final V b;
    public final boolean c;

    private j_2(Input<V> input) {
        this.b = input.value;
        this.c = input.defined;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof j_2 && java.util.Objects.equals(b, ((j_2<?>) other).b) && c == ((j_2<?>) other).c;
    }

    @Override
    public int hashCode() {
        return new Input<>(b, c).hashCode();
    }

    public static final class a {
        private a() {
        }

        public static <V> j_2<V> a() {
            return new j_2<>(Input.<V>absent());
        }

        public static <V> j_2<V> b(V value) {
            return new j_2<>(Input.optional(value));
        }
    }
}
