/* Stand-in for the shortened name h.b.w.a: io.reactivex.plugins.RxJavaPlugins of RxJava 2; w = setErrorHandler, with
 * an UndeliverableException handed over as h.b.s.f_2 (the type the callers test for). */
package h.b.w;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

public final class a {
    private a() {
    }

    public static void w(final h.b.t.d_2<Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler == null ? null : error -> handler.accept(
                error instanceof UndeliverableException ? new h.b.s.f_2(error.getCause()) : error));
    }
}
