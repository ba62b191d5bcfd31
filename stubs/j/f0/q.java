/* Stand-in for the shortened name j.f0.q: kotlin.collections.CollectionsKt (Kotlin runtime) as another version of the
 * code names it; it is j.e0.o_2, whose static members (T0, Y, d0, g, j, m, r among them) its callers reach through this
 * name. */
package j.f0;

public final class q extends j.e0.o_2 {
    private q() {
    }
}
