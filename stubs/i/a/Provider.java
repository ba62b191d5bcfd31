/* Stand-in for the shortened name i.a.Provider: javax.inject.Provider; extends it. */
package i.a;

public interface Provider<T> extends javax.inject.Provider<T> {
}
