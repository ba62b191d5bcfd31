/* Stand-in for the shortened name j.y: kotlin.TuplesKt (Kotlin runtime); a = `to`, giving the j.s pair. */
package j;

public final class y {
    private y() {
    }

    public static <A, B> s<A, B> a(A first, B second) {
        return new s<>(first, second);
    }
}
