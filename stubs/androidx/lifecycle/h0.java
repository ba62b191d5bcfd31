/* Stand-in for the shortened name androidx.lifecycle.h0: androidx.lifecycle.ViewModel; extends it. */
package androidx.lifecycle;

public abstract class h0 extends ViewModel {
}
