/* Stand-in for the proximity SDK's PublicLoggerFactory, which the checkout does not hold: create(name) gives a Logger under that name. */
package sdk.core.logging;

public final class PublicLoggerFactory {
    private PublicLoggerFactory() {
    }

    public static PublicLogger create(String name) {
        return new PublicLogger(name);
    }
}
