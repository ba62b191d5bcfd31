/* Stand-in for the shortened name j.j_2: kotlin.Lazy (Kotlin runtime); extends it. */
package j;

public interface j_2<T> extends kotlin.Lazy<T> {
}
