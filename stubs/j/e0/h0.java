/* Stand-in for the shortened name j.e0.h0: kotlin.collections.MapsKt (Kotlin runtime), on j.s pairs; each member hands
 * on to it: a = mapCapacity, b = mapOf(pair), f = hashMapOf(pair), g = mapOf(pairs), r = toList. */
package j.e0;

import j.s;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class h0 {
    private h0() {
    }

    public static int a(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static <K, V> Map<K, V> b(s<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(new Pair<K, V>(pair.c(), pair.d()));
    }

    public static <K, V> HashMap<K, V> f(s<? extends K, ? extends V> pair) {
        return MapsKt.hashMapOf(new Pair<K, V>(pair.c(), pair.d()));
    }

    @SafeVarargs
    public static <K, V> Map<K, V> g(s<? extends K, ? extends V>... pairs) {
        @SuppressWarnings("unchecked")
        Pair<K, V>[] converted = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            converted[i] = new Pair<K, V>(pairs[i].c(), pairs[i].d());
        }
        return MapsKt.mapOf(converted);
    }

    public static <K, V> List<s<K, V>> r(Map<? extends K, ? extends V> map) {
        List<s<K, V>> pairs = new ArrayList<>(map.size());
        for (Pair<? extends K, ? extends V> pair : MapsKt.toList(map)) {
            pairs.add(new s<K, V>(pair.getFirst(), pair.getSecond()));
        }
        return pairs;
    }
}
