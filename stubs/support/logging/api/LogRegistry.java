/* Stand-in for the proximity SDK's log registry, which the checkout does not hold: getLogger(name) gives the SDK's Logger under that name. */
package support.logging.api;

import sdk.core.logging.Logger;

public final class LogRegistry {
    private LogRegistry() {
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
