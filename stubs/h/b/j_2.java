/* Stand-in for the shortened name h.b.j_2: io.reactivex.MaybeObserver of RxJava 2 (a = onError, b = onSubscribe,
 * c = onComplete, d = onSuccess). */
package h.b;

public interface j_2<T> {
    void a(Throwable error);

    void b(h.b.r.b_2 disposable);

    void c();

    void d(T value);
}
