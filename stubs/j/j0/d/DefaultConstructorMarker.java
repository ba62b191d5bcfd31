/* Stand-in for the shortened name j.j0.d.DefaultConstructorMarker: kotlin.jvm.internal.DefaultConstructorMarker (Kotlin runtime), the
 * marker type of synthetic default-argument constructors; like the real one it is never instantiated. */
package j.j0.d;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
