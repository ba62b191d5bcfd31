/* Stand-in for the shortened name i.a.a: javax.inject.Provider; extends it. */
package i.a;

public interface a<T> extends javax.inject.Provider<T> {
}
