/* Stand-in for the shortened name f.a.h.b_2: dagger.android.support.DaggerAppCompatActivity of dagger-android-support;
 * extends it. */
package f.a.h;

public class b_2 extends dagger.android.support.DaggerAppCompatActivity {
}
