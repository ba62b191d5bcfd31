/* Stand-in for the proximity SDK's logger factory under its log package (not in the checkout). */
package sdk.core.log;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
