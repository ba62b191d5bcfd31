/* Stand-in for the shortened name j.j0.c.q: kotlin.jvm.functions.Function3 (Kotlin runtime); extends it, so an
 * instance goes wherever Kotlin code takes a function of 3 argument(s). */
package j.j0.c;

public interface q<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
