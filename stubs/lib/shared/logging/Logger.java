/* Stand-in for the proximity SDK's shared logger (not in the checkout): the SDK's Logger under this package's name. */
package lib.shared.logging;

public class Logger extends sdk.core.logging.Logger {
    public Logger(String name) {
        super(name);
    }
}
