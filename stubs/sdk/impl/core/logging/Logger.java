/* Stand-in for the proximity SDK's logger under its impl package, which the checkout does not hold: the SDK's Logger under this name. */
package sdk.impl.core.logging;

public class Logger extends sdk.core.logging.Logger {
    public Logger(String name) {
        super(name);
    }
}
