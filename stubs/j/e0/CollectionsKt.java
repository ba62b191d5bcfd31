/* Stand-in for the shortened name j.e0.CollectionsKt: kotlin.collections.CollectionsKt (Kotlin runtime); each member hands on
 * to it: D = removeAll, T0 = toMutableList, b = listOf(element), e0 = getOrNull, i = lastIndex, y = addAll. */
package j.e0;

import java.util.Collection;
import java.util.List;

public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static <T> boolean D(Collection<? super T> target, Iterable<? extends T> elements) {
        return kotlin.collections.CollectionsKt.removeAll(target, elements);
    }

    public static <T> List<T> T0(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.toMutableList(items);
    }

    public static <T> List<T> b(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static <T> T e0(List<? extends T> items, int index) {
        return kotlin.collections.CollectionsKt.getOrNull(items, index);
    }

    public static int i(List<?> items) {
        return kotlin.collections.CollectionsKt.getLastIndex(items);
    }

    public static <T> boolean y(Collection<? super T> target, Iterable<? extends T> elements) {
        return kotlin.collections.CollectionsKt.addAll(target, elements);
    }
}
