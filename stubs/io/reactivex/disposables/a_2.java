/* Stand-in for the shortened name io.reactivex.disposables.a_2: RxJava 2's CompositeDisposable (a final class) as
 * another version of the code names it, holding one and handing on to it: a = dispose (its callers release all
 * their subscriptions with it). */
package io.reactivex.disposables;

public final class a_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void a() {
        disposables.dispose();
    }
}
