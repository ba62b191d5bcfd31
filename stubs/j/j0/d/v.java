/* Stand-in for the shortened name j.j0.d.v: kotlin.jvm.internal.Ref.BooleanRef (Kotlin runtime), the box of a captured
 * var; the real class names its field `element`, the callers name it `b`. */
package j.j0.d;

public final class v implements java.io.Serializable {
    public boolean b;

    @Override
    public String toString() {
        return String.valueOf(b);
    }
}
