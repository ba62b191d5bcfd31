/* Stand-in for the proximity SDK's logger under its log package (not in the checkout). */
package sdk.core.log;

public class Logger extends sdk.core.logging.Logger {
    public Logger(String name) {
        super(name);
    }
}
