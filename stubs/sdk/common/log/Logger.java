/* Stand-in for the proximity SDK's common logger type, which the checkout does not hold: the SDK's Logger under this package's name. */
package sdk.common.log;

public class Logger extends sdk.core.logging.Logger {
    public Logger(String name) {
        super(name);
    }
}
