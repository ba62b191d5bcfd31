/* Stand-in for the shortened name h.b.b0.a: io.reactivex.schedulers.Schedulers of RxJava 2; c = io(). */
package h.b.b0;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a {
    private a() {
    }

    public static Scheduler c() {
        return Schedulers.io();
    }
}
