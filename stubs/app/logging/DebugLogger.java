/* Stand-in for the location SDK's debug logger (not in the checkout): writes at debug level. */
package app.logging;

public class DebugLogger {
    private final Logger logger;

    public DebugLogger(String name) {
        logger = new Logger(name);
    }

    public void log(String message, Object... args) {
        logger.debug(message, args);
    }
}
