/*
 * Stand-in for the shortened name h.b.p: io.reactivex.Single of RxJava 2; extends it around a source, so it goes
 * wherever a Single does. j = just, h = flatMap, r = subscribeOn, l = observeOn, a = subscribe(h.b.r).
 */
package h.b;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

public class p<T> extends Single<T> implements t<T> {
    private final SingleSource<T> source;

    protected p(SingleSource<T> source) {
        this.source = source;
    }

    static <T> p<T> from(SingleSource<T> source) {
        return source instanceof p ? (p<T>) source : new p<>(source);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> p<T> j(T item) {
        return from(Single.just(item));
    }

    public final <R> p<R> h(final h.b.x.e_2<? super T, ? extends t<? extends R>> mapper) {
        return from(flatMap(mapper::apply));
    }

    public final p<T> r(Scheduler scheduler) {
        return from(subscribeOn(scheduler));
    }

    public final p<T> l(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    public final void a(final r<? super T> observer) {
        subscribe(new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                observer.b(new r.Handle(disposable));
            }

            @Override
            public void onSuccess(T value) {
                observer.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.a(error);
            }
        });
    }
}
