/* Stand-in for the shortened name h.b.h_2: io.reactivex.Observable of RxJava 2; extends it around a source, so it goes
 * wherever an Observable does. w = just, x = observeOn, C = subscribe(consumer). */
package h.b;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

public class h_2<T> extends Observable<T> {
    private final ObservableSource<T> source;

    protected h_2(ObservableSource<T> source) {
        this.source = source;
    }

    static <T> h_2<T> from(ObservableSource<T> source) {
        return source instanceof h_2 ? (h_2<T>) source : new h_2<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> h_2<T> w(T item) {
        return from(Observable.just(item));
    }

    public final h_2<T> x(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    public final r.b_2 C(h.b.t.d_2<? super T> onNext) {
        return new r.Handle(subscribe(onNext));
    }
}
