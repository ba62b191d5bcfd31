/* Stand-in for the shortened name j.j0.c.l_2: kotlin.jvm.functions.Function1 (Kotlin runtime); extends it, so an
 * instance goes wherever Kotlin code takes a function of 1 argument(s). */
package j.j0.c;

public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
