/* Stand-in for the shortened name h.b.x.e_2: io.reactivex.functions.Function of RxJava 2; extends it. */
package h.b.x;

public interface e_2<T, R> extends io.reactivex.functions.Function<T, R> {
}
