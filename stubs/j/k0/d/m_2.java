/* Stand-in for the shortened name j.k0.d.m_2: kotlin.jvm.internal.Intrinsics (Kotlin runtime), through j.j0.d.Intrinsics, whose members hand on to it. */
package j.k0.d;

public final class m_2 extends j.j0.d.Intrinsics {
    private m_2() {
    }
}
