/* Stand-in for the shortened name j.j0.c.t: kotlin.jvm.functions.Function6 (Kotlin runtime); extends it, so an
 * instance goes wherever Kotlin code takes a function of 6 argument(s). */
package j.j0.c;

public interface t<P1, P2, P3, P4, P5, P6, R> extends kotlin.jvm.functions.Function6<P1, P2, P3, P4, P5, P6, R> {
    /** The shortened name of invoke: the decompiled implementers override it. */
    R e(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6) {
        return e(p1, p2, p3, p4, p5, p6);
    }
}
