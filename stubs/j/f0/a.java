/* Stand-in for the shortened name j.f0.a: kotlin.comparisons.ComparisonsKt (Kotlin runtime); c = compareValues (nulls
 * first), handing on to it. */
package j.f0;

import kotlin.comparisons.ComparisonsKt;

public final class a {
    private a() {
    }

    public static <T extends Comparable<?>> int c(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
