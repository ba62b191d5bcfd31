/*
 * Stand-in for the shortened name h.b.l_2: io.reactivex.Observable of RxJava 2; extends it around a source, so it goes
 * wherever an Observable does. t = fromCallable, h = Single.just, r = flatMapIterable, n = concatMap, B = reduce,
 * E = subscribe(consumer), f = flatMapSingle, o = subscribeOn, j = observeOn, a = subscribe(h.b.n_2) to the one
 * item the stream gives (singleOrError), e = subscribe(h.b.n_2) as a Maybe: the first item (d), or completion (c)
 * when there is none.
 */
package h.b;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.concurrent.Callable;

/**
 * Wraps any ObservableSource so that subscribing to it subscribes straight to that source, and
 * each operator calls the matching RxJava operator and wraps the result again through from, which
 * hands an existing l_2 back as it is. a and e reduce the stream to one result (singleOrError,
 * firstElement) and pass RxJava's callbacks on to an n_2. The disposables reach callers wrapped in
 * r.Handle or in an anonymous h.b.v.c_2.
 */
public class l_2<T> extends Observable<T> {
    private final ObservableSource<T> source;

    protected l_2(ObservableSource<T> source) {
        this.source = source;
    }

    static <T> l_2<T> from(ObservableSource<T> source) {
        return source instanceof l_2 ? (l_2<T>) source : new l_2<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> l_2<T> t(Callable<? extends T> supplier) {
        return from(Observable.<T>fromCallable(supplier));
    }

    public static <T> Single<T> h(T item) {
        return Single.just(item);
    }

    public final <U> l_2<U> r(final Function<? super T, ? extends Iterable<? extends U>> mapper) {
        return from(flatMapIterable(mapper::apply));
    }

    public final <R> l_2<R> n(final Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return from(concatMap(mapper::apply));
    }

    public final <R> Single<R> B(R seed, final BiFunction<R, ? super T, R> reducer) {
        return reduce(seed, reducer);
    }

    public final h.b.v.c_2 E(Consumer<? super T> onNext) {
        return new r.Handle(subscribe(onNext));
    }

    public final <R> l_2<R> f(final Function<? super T, ? extends Single<? extends R>> mapper) {
        return from(flatMapSingle(mapper::apply));
    }

    public final l_2<T> o(Scheduler scheduler) {
        return from(subscribeOn(scheduler));
    }

    public final l_2<T> j(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    public final void a(final n_2<? super T> observer) {
        singleOrError().subscribe(new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                observer.b((r.b_2) new r.Handle(disposable));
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

    public final void e(final n_2<? super T> observer) {
        firstElement().subscribe(new io.reactivex.MaybeObserver<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                observer.b(new h.b.v.c_2() {
                    @Override
                    public void dispose() {
                        disposable.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return disposable.isDisposed();
                    }
                });
            }

            @Override
            public void onSuccess(T value) {
                observer.d(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.a(error);
            }

            @Override
            public void onComplete() {
                observer.c();
            }
        });
    }
}
