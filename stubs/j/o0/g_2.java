/* Stand-in for the shortened name j.o0.g_2: kotlin.ranges.RangesKt (Kotlin runtime); n = `until`, handing on to it. */
package j.o0;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class g_2 {
    private g_2() {
    }

    public static IntRange n(int from, int to) {
        return RangesKt.until(from, to);
    }
}
