/* Stand-in for the proximity SDK's shared logger factory (not in the checkout). */
package lib.shared.logging;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
