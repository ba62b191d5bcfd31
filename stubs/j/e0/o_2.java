/* Stand-in for the shortened name j.e0.o_2: kotlin.collections.CollectionsKt (Kotlin runtime); each member hands on
 * to it: G0 = slice(IntRange), I0 = sortedWith, K0 = sum of Ints, L0 = sum of Longs, T0 = toMutableList, Y = filterNotNull, b = listOf(element), c = arrayListOf(elements), d0 = firstOrNull, e0 = getOrNull, g = emptyList, g0 = indexOf, i = lastIndex, j = listOf(elements), m = mutableListOf(elements), q = throwIndexOverflow, r = collectionSizeOrDefault, y = addAll. */
package j.e0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public class o_2 {
    protected o_2() {
    }

    public static <T> List<T> G0(List<? extends T> items, j.n0.c_2 indices) {
        return CollectionsKt.slice(items, indices.toRange());
    }

    public static <T> List<T> I0(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static int K0(Iterable<Integer> items) {
        return CollectionsKt.sumOfInt(items);
    }

    public static long L0(Iterable<Long> items) {
        return CollectionsKt.sumOfLong(items);
    }

    public static <T> List<T> T0(Iterable<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }

    public static <T> List<T> Y(Iterable<? extends T> items) {
        return CollectionsKt.filterNotNull(items);
    }

    public static <T> List<T> b(T element) {
        return CollectionsKt.listOf(element);
    }

    @SafeVarargs
    public static <T> ArrayList<T> c(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static <T> T d0(Iterable<? extends T> items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static <T> T e0(List<? extends T> items, int index) {
        return CollectionsKt.getOrNull(items, index);
    }

    public static <T> List<T> g() {
        return CollectionsKt.emptyList();
    }

    public static <T> int g0(List<? extends T> items, T element) {
        return CollectionsKt.indexOf(items, element);
    }

    public static int i(List<?> items) {
        return CollectionsKt.getLastIndex(items);
    }

    @SafeVarargs
    public static <T> List<T> j(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    @SafeVarargs
    public static <T> List<T> m(T... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    public static void q() {
        CollectionsKt.throwIndexOverflow();
    }

    public static int r(Iterable<?> items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }

    public static <T> boolean y(Collection<? super T> target, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(target, elements);
    }
}
