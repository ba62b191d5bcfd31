/* Stand-in for the shortened name f.a.b_2: dagger.android.AndroidInjector of dagger-android; extends it. */
package f.a;

public interface b_2<T> extends dagger.android.AndroidInjector<T> {
}
