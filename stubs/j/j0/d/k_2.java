/* Stand-in for the shortened name j.j0.d.k_2: kotlin.jvm.internal.Intrinsics (Kotlin runtime), through j.j0.d.Intrinsics, whose members hand on to it. */
package j.j0.d;

public final class k_2 extends j.j0.d.Intrinsics {
    private k_2() {
    }
}
