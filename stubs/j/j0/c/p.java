/* Stand-in for the shortened name j.j0.c.p: kotlin.jvm.functions.Function2 (Kotlin runtime); extends it, so an
 * instance goes wherever Kotlin code takes a function of 2 argument(s). */
package j.j0.c;

public interface p<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
