/* Stand-in for the shortened name j.f0.q: kotlin.collections.CollectionsKt (Kotlin runtime); each member hands on
 * to it: T0 = toMutableList, Y = filterNotNull, d0 = firstOrNull, g = emptyList, j = listOf(elements), m = mutableListOf(elements), r = collectionSizeOrDefault. */
package j.f0;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class q {
    private q() {
    }

    public static <T> List<T> T0(Iterable<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }

    public static <T> List<T> Y(Iterable<? extends T> items) {
        return CollectionsKt.filterNotNull(items);
    }

    public static <T> T d0(Iterable<? extends T> items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static <T> List<T> g() {
        return CollectionsKt.emptyList();
    }

    @SafeVarargs
    public static <T> List<T> j(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    @SafeVarargs
    public static <T> List<T> m(T... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    public static int r(Iterable<?> items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }
}
