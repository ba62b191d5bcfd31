/* Stand-in for the shortened name j.c0: kotlin.Unit (Kotlin runtime), the value that functions returning nothing give.
 * kotlin.Unit is a final object, so this is a one-instance class of its own that prints as the real one does. */
package j;

public final class c0 {
    public static final c0 a = new c0();
    public static final c0 INSTANCE = a;

    private c0() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
