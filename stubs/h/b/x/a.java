/* Stand-in for the shortened name h.b.x.a: io.reactivex.schedulers.Schedulers of RxJava 2; b = io(). */
package h.b.x;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a {
    private a() {
    }

    public static Scheduler b() {
        return Schedulers.io();
    }
}
