/* Stand-in for dagger-android-support's HasSupportFragmentInjector, which the served dagger-android-support (2.44)
 * no longer holds: an activity that hands out the injector of its support fragments. */
package dagger.android.support;

import android.support.v4.app.Fragment;
import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
