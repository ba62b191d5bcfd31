/* Stand-in for the proximity SDK's debug logger factory (not in the checkout). */
package sdk.core.logging;

public final class DebugLoggerFactory {
    private DebugLoggerFactory() {
    }

    public static DebugLogger getLogger(String name) {
        return new DebugLogger(name);
    }
}
