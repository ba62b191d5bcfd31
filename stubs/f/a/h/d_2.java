/* Stand-in for the shortened name f.a.h.d_2: dagger.android.support.DaggerApplication of dagger-android-support;
 * extends it. Its callers name applicationInjector() `a`, which the real one hands on to. */
package f.a.h;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

public abstract class d_2 extends DaggerApplication {
    public abstract f.a.b_2<? extends d_2> a();

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return a();
    }
}
