/* Stand-in for the shortened name androidx.databinding.a: the data-binding runtime's BaseObservable, which it
 * extends. */
package androidx.databinding;

public class a extends BaseObservable {
}
