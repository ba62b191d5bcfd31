/* Stand-in for the shortened name j.x: kotlin.TuplesKt (Kotlin runtime); a = `to`, handing on to it. */
package j;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class x {
    private x() {
    }

    public static <A, B> Pair<A, B> a(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
