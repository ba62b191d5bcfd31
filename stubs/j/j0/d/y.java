/* Stand-in for the shortened name j.j0.d.y: kotlin.jvm.internal.Ref.ObjectRef (Kotlin runtime), the box of a captured
 * var; the real class names its field `element`, the callers name it `b`. */
package j.j0.d;

public final class y<T> implements java.io.Serializable {
    public T b;

    @Override
    public String toString() {
        return String.valueOf(b);
    }
}
