/* Stand-in for the proximity SDK's logger under its common package (not in the checkout). */
package sdk.core.common.logging;

public class Logger extends sdk.core.logging.Logger {
    public Logger(String name) {
        super(name);
    }
}
