/* Stand-in for the shortened name j.f0.CollectionsKt: kotlin.collections.CollectionsKt (Kotlin runtime); each member hands on
 * to it: d0 = firstOrNull. */
package j.f0;

import java.util.List;

public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static <T> T d0(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.firstOrNull(items);
    }
}
