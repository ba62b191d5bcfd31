/* Stand-in for the shortened name j.f0.k0: kotlin.collections.MapsKt (Kotlin runtime); c = mapOf(pair), handing on to it. */
package j.f0;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class k0 {
    private k0() {
    }

    public static <K, V> Map<K, V> c(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(new Pair<K, V>(pair.getFirst(), pair.getSecond()));
    }
}
