/* Stand-in for the shortened name f.a.e_2: dagger.android.DispatchingAndroidInjector of dagger-android, a final class;
 * this is the AndroidInjector interface it fills, extended, which such an injector is handed in as. */
package f.a;

public interface e_2<T> extends dagger.android.AndroidInjector<T> {
}
