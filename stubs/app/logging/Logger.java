/* Stand-in for the location SDK's logger (not in the checkout): the SDK's Logger under this package's name. */
package app.logging;

public class Logger extends sdk.core.logging.Logger {
    public Logger(String name) {
        super(name);
    }
}
