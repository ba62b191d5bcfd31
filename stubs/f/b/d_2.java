/* Stand-in for the shortened name f.b.d_2: dagger.internal.Factory of Dagger; extends it. */
package f.b;

public interface d_2<T> extends dagger.internal.Factory<T> {
}
