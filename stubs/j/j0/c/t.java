/* Stand-in for the shortened name j.j0.c.t: kotlin.jvm.functions.Function6 (Kotlin runtime); extends it, so an
 * instance goes wherever Kotlin code takes a function of 6 argument(s). */
package j.j0.c;

public interface t<P1, P2, P3, P4, P5, P6, R> extends kotlin.jvm.functions.Function6<P1, P2, P3, P4, P5, P6, R> {
}
