/* Stand-in for the shortened name androidx.databinding.e_2: the data-binding runtime's DataBindingUtil;
 * d = getDefaultComponent, handed on to it. */
package androidx.databinding;

public final class e_2 {
    private e_2() {
    }

    public static DataBindingComponent d() {
        return DataBindingUtil.getDefaultComponent();
    }
}
