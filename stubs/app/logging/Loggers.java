/* Stand-in for the experience SDK's logger lookup (not in the checkout): a Logger named after the caller's class. */
package app.logging;

public final class Loggers {
    private Loggers() {
    }

    public static Logger getLogger(Object owner) {
        return new Logger(owner.getClass().getName());
    }
}
