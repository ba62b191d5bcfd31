/*
 * Stand-in for the shortened name h.b.r: io.reactivex.SingleObserver of RxJava 2 (a = onError, b = onSubscribe,
 * onSuccess); h.b.p.a hands RxJava's calls on to it. Another version of the code names a package h.b.r (h.b.r.a,
 * h.b.r.b_2, h.b.r.f_2, h.b.r.Disposable); a type and a package can't share a name, so those stand here as nested
 * types, which the same names reach:
 *   a = CompositeDisposable (b = add, e = clear), b_2 and Disposable = Disposable, f_2 = SerialDisposable (a = set).
 */
package h.b;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.SerialDisposable;

public interface r<T> {
    void a(Throwable error);

    void b(h.b.v.c_2 disposable);

    void onSuccess(T value);

    interface Disposable extends io.reactivex.disposables.Disposable {
    }

    interface b_2 extends io.reactivex.disposables.Disposable {
    }

    /** CompositeDisposable (final in RxJava): held and handed on to; b = add, a = delete (takes it out undisposed), e = clear. */
    class a implements b_2 {
        private final CompositeDisposable disposables = new CompositeDisposable();

        public boolean b(io.reactivex.disposables.Disposable disposable) {
            return disposables.add(disposable);
        }

        public boolean a(io.reactivex.disposables.Disposable disposable) {
            return disposables.delete(disposable);
        }

        public void e() {
            disposables.clear();
        }

        @Override
        public void dispose() {
            disposables.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposables.isDisposed();
        }
    }

    /** SerialDisposable (final in RxJava): held and handed on to; a = set, which disposes the one before. */
    final class f_2 implements b_2 {
        private final SerialDisposable disposable = new SerialDisposable();

        public boolean a(io.reactivex.disposables.Disposable next) {
            return disposable.set(next);
        }

        @Override
        public void dispose() {
            disposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposable.isDisposed();
        }
    }

    /** The handle that the stand-ins give their callers: a RxJava Disposable under both shortened names. */
    final class Handle implements b_2, h.b.v.c_2 {
        private final io.reactivex.disposables.Disposable disposable;

        public Handle(io.reactivex.disposables.Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public void dispose() {
            disposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposable.isDisposed();
        }
    }
}
