/* Stand-in for the proximity SDK's InternalLoggerFactory, which the checkout does not hold: create(name) gives an InternalLogger (a Logger) under that name. */
package sdk.core.logging;

public final class InternalLoggerFactory {
    private InternalLoggerFactory() {
    }

    public static InternalLogger create(String name) {
        return new InternalLogger(name);
    }
}
