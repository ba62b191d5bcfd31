/*
 * Stand-in for the shortened name h.b.t: io.reactivex.SingleSource of RxJava 2; extends it. Another version of the code
 * names a package h.b.t (h.b.t.d_2 = Consumer, h.b.t.e_2 = Function); a type and a package can't share a name, so
 * those stand here as nested interfaces that extend the RxJava ones.
 */
package h.b;

public interface t<T> extends io.reactivex.SingleSource<T> {
    interface d_2<T> extends io.reactivex.functions.Consumer<T> {
    }

    interface e_2<T, R> extends io.reactivex.functions.Function<T, R> {
    }
}
