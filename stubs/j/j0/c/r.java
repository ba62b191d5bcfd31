/* Stand-in for the shortened name j.j0.c.r: kotlin.jvm.functions.Function4 (Kotlin runtime); extends it, so an
 * instance goes wherever Kotlin code takes a function of 4 argument(s). */
package j.j0.c;

public interface r<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
    /** The shortened name of invoke: the decompiled implementers override it and their callers call it. */
    R d(P1 p1, P2 p2, P3 p3, P4 p4);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3, P4 p4) {
        return d(p1, p2, p3, p4);
    }
}
