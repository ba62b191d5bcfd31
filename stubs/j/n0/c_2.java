/* Stand-in for the shortened name j.n0.c_2: kotlin.ranges.IntRange (Kotlin runtime). IntRange is final, so this wraps
 * one (toRange) and iterates through it. */
package j.n0;

import java.util.Iterator;
import kotlin.ranges.IntRange;

public final class c_2 implements Iterable<Integer> {
    private final IntRange range;

    public c_2(int start, int endInclusive) {
        this.range = new IntRange(start, endInclusive);
    }

    public IntRange toRange() {
        return range;
    }

    @Override
    public Iterator<Integer> iterator() {
        return range.iterator();
    }

    @Override
    public String toString() {
        return range.toString();
    }
}
