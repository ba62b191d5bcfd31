/* Stand-in for the shortened name h.b.v.b_2: io.reactivex.disposables.CompositeDisposable of RxJava 2 (a final class),
 * so this holds one and hands on to it: b = add, e = clear. */
package h.b.v;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class b_2 implements c_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean b(Disposable disposable) {
        return disposables.add(disposable);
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
