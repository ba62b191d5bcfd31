/* Stand-in for the shortened name f.a.h.a: dagger.android.support.AndroidSupportInjection of dagger-android-support;
 * b = inject(fragment). */
package f.a.h;

import androidx.fragment.app.Fragment;
import dagger.android.support.AndroidSupportInjection;

public final class a {
    private a() {
    }

    public static void b(Fragment fragment) {
        AndroidSupportInjection.inject(fragment);
    }
}
