/* Stand-in for the shortened name h.b.x.b_2: io.reactivex.functions.BiFunction of RxJava 2, whose apply the callers
 * name `a`; toBiFunction hands it to RxJava. */
package h.b.x;

import io.reactivex.functions.BiFunction;

public interface b_2<T1, T2, R> {
    R a(T1 first, T2 second) throws Exception;

    default BiFunction<T1, T2, R> toBiFunction() {
        return this::a;
    }
}
