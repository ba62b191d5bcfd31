/* Stand-in for the shortened name j.TuplesKt: kotlin.TuplesKt (Kotlin runtime); a = `to`, handing on to it. */
package j;

import kotlin.Pair;

public final class TuplesKt {
    private TuplesKt() {
    }

    public static <A, B> Pair<A, B> a(A first, B second) {
        return kotlin.TuplesKt.to(first, second);
    }
}
