/* Stand-in for the proximity SDK's internal logger provider (not in the checkout). */
package sdk.core.logging;

public final class LoggerProvider {
    private LoggerProvider() {
    }

    public static InternalLogger getLogger(String name) {
        return new InternalLogger(name);
    }
}
