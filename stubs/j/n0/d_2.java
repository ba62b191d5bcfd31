/* Stand-in for the shortened name j.n0.d_2: kotlin.ranges.RangesKt (Kotlin runtime); each member hands on to it:
 * b = coerceAtLeast(Int), c = coerceAtLeast(Long), d = coerceAtMost(Int), e = coerceAtMost(Long). */
package j.n0;

import kotlin.ranges.RangesKt;

public final class d_2 {
    private d_2() {
    }

    public static int b(int value, int minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }

    public static long c(long value, long minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }

    public static int d(int value, int maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }

    public static long e(long value, long maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }
}
