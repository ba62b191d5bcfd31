/*
 * Stand-in for the shortened package name h.b.r of one version of the code (h.b.r.b_2 = io.reactivex.disposables.Disposable
 * of RxJava 2, which h.b.n_2's onSubscribe takes); a type and a package can't share a name, so it stands here as a
 * nested type, which the same name reaches.
 */
package h.b;

public interface r {
    interface b_2 extends io.reactivex.disposables.Disposable {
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
