/*
 * Stand-in for the shortened name h.b.n_2: an observer of RxJava 2 whose one result ends the stream. One version of the
 * code takes it as io.reactivex.SingleObserver (a = onError, b(h.b.r.b_2) = onSubscribe, onSuccess), another as
 * io.reactivex.MaybeObserver (a = onError, b(h.b.v.c_2) = onSubscribe, c = onComplete, d = onSuccess); each
 * implementation overrides the members of its version. h.b.l_2.a hands RxJava's calls on to it.
 */
package h.b;

public interface n_2<T> {
    void a(Throwable error);

    default void b(h.b.r.b_2 disposable) {
    }

    default void b(h.b.v.c_2 disposable) {
    }

    default void c() {
    }

    default void d(T value) {
    }

    default void onSuccess(T value) {
    }
}
