/* Stand-in for the location SDK's logger factory (not in the checkout). */
package app.logging;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
