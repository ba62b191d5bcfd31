/* Stand-in for the shortened name f.b.Factory: dagger.internal.Factory of Dagger; extends it. */
package f.b;

public interface Factory<T> extends dagger.internal.Factory<T> {
}
