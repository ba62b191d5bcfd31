/* Stand-in for the proximity SDK's per-class logger factory (not in the checkout). */
package lib.shared.logging;

public final class ClassLoggerFactory {
    private ClassLoggerFactory() {
    }

    public static ClassLogger getLogger(String name) {
        return new ClassLogger(name);
    }
}
