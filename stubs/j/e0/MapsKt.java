/* Stand-in for the shortened name j.e0.MapsKt: kotlin.collections.MapsKt (Kotlin runtime); each member hands on to it:
 * b = mapOf(pair), g = mapOf(pairs). */
package j.e0;

import java.util.Map;
import kotlin.Pair;

public final class MapsKt {
    private MapsKt() {
    }

    public static <K, V> Map<K, V> b(Pair<? extends K, ? extends V> pair) {
        return kotlin.collections.MapsKt.mapOf(new Pair<K, V>(pair.getFirst(), pair.getSecond()));
    }

    @SafeVarargs
    public static <K, V> Map<K, V> g(Pair<? extends K, ? extends V>... pairs) {
        @SuppressWarnings("unchecked")
        Pair<K, V>[] converted = (Pair<K, V>[]) pairs;
        return kotlin.collections.MapsKt.mapOf(converted);
    }
}
