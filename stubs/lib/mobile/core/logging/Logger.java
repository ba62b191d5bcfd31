/* Stand-in for the proximity SDK's mobile-core logger (not in the checkout): the SDK's Logger under this name. */
package lib.mobile.core.logging;

public class Logger extends sdk.core.logging.Logger {
    public Logger(String name) {
        super(name);
    }
}
