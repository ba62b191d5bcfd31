/* Stand-in for the shortened name h.b.v.b_2: io.reactivex.disposables.CompositeDisposable of RxJava 2 (a final class)
 * as this version of the code names it; it is h.b.r.a, the other version's name (b = add, e = clear), and a Disposable
 * under this version's name c_2. */
package h.b.v;

public final class b_2 extends h.b.r.a implements c_2 {
}
