/* Stand-in for the location SDK's debug logger factory (not in the checkout). */
package app.logging;

public final class DebugLoggerFactory {
    private DebugLoggerFactory() {
    }

    public static DebugLogger getLogger(String name) {
        return new DebugLogger(name);
    }
}
