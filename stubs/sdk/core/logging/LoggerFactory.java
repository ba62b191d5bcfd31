/* Stand-in for the proximity SDK's logger factory, which the checkout does not hold. */
package sdk.core.logging;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
