/* Stand-in for the shortened name h.b.v.c_2: io.reactivex.disposables.Disposable of RxJava 2; extends it. */
package h.b.v;

public interface c_2 extends io.reactivex.disposables.Disposable {
}
