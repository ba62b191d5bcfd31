/* Stand-in for the proximity SDK's common logger factory, which the checkout does not hold. */
package sdk.common.log;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
