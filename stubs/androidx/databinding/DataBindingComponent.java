/* Stand-in for androidx.databinding.DataBindingComponent, the interface that the data-binding compiler generates into an
 * app (empty when the app declares no binding adapters, as here); the databinding runtime and the shortened
 * androidx.databinding.d_2 name it. */
package androidx.databinding;

public interface DataBindingComponent {
}
