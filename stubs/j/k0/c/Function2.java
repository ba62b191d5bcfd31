/* Stand-in for the shortened name j.k0.c.Function2: kotlin.jvm.functions.Function2 (Kotlin runtime); extends it, so an
 * instance goes wherever Kotlin code takes a function of 2 argument(s). */
package j.k0.c;

public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
