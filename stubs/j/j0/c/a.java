/* Stand-in for the shortened name j.j0.c.a: kotlin.jvm.functions.Function0 (Kotlin runtime); extends it, so an
 * instance goes wherever Kotlin code takes a function of 0 argument(s). */
package j.j0.c;

public interface a<R> extends kotlin.jvm.functions.Function0<R> {
}
