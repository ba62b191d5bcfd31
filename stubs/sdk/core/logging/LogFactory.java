/* Stand-in for the proximity SDK's LogFactory, which the checkout does not hold: getLog(name) gives a Logger under that name. */
package sdk.core.logging;

public final class LogFactory {
    private LogFactory() {
    }

    public static Logger getLog(String name) {
        return new Logger(name);
    }
}
