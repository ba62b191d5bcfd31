/* Stand-in for the shortened name f.a.h.e_2: dagger.android.support.DaggerFragment of dagger-android-support;
 * extends it. */
package f.a.h;

public class e_2 extends dagger.android.support.DaggerFragment {
}
