/* Stand-in for the proximity SDK's shortened logger class e.d.c.b1.a (not in the checkout): the SDK's Logger. */
package e.d.c.b1;

public class a extends sdk.core.logging.Logger {
    public a(String name) {
        super(name);
    }
}
