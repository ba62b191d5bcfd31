/* Stand-in for the shortened name j.Unit: kotlin.Unit (Kotlin runtime), the value that functions returning nothing give.
 * kotlin.Unit is a final object, so this is a one-instance class of its own that prints as the real one does. */
package j;

public final class Unit {
    public static final Unit a = new Unit();
    public static final Unit INSTANCE = a;

    private Unit() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
