/* Stand-in for the shortened name h.b.x.d_2: io.reactivex.functions.Consumer of RxJava 2; extends it. */
package h.b.x;

public interface d_2<T> extends io.reactivex.functions.Consumer<T> {
}
