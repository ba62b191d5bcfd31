/* Stand-in for the shortened name c.h.r.d_2: androidx.core.util.Pair; extends it. */
package c.h.r;

public class d_2<F, S> extends androidx.core.util.Pair<F, S> {
    public d_2(F first, S second) {
        super(first, second);
    }
}
