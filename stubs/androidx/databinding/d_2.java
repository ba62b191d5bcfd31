/* Stand-in for the shortened name androidx.databinding.d_2: androidx.databinding.DataBindingComponent; extends it. */
package androidx.databinding;

public interface d_2 extends DataBindingComponent {
}
