/* Stand-in for the shortened name h.b.a0.a: io.reactivex.plugins.RxJavaPlugins of RxJava 2; A = setErrorHandler, with
 * an UndeliverableException handed over as h.b.w.f_2 (the type the callers test for). */
package h.b.a0;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

public final class a {
    private a() {
    }

    public static void A(final h.b.x.d_2<Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler == null ? null : error -> handler.accept(
                error instanceof UndeliverableException ? new h.b.w.f_2(error.getCause()) : error));
    }
}
