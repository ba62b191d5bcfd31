/* Stand-in for the proximity SDK's tagged logger, which the checkout does not hold: a named handle on a Logger. */
package sdk.impl.core.logging;

public class TaggedLogger {
    public final Logger delegate;

    public TaggedLogger(String name) {
        delegate = new Logger(name);
    }
}
