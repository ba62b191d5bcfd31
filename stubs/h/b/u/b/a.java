/* Stand-in for the shortened name h.b.u.b.a: io.reactivex.android.schedulers.AndroidSchedulers of RxAndroid 2;
 * a = mainThread(). */
package h.b.u.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a {
    private a() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
