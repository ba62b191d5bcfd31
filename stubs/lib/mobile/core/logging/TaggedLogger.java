/* Stand-in for the proximity SDK's mobile-core tagged logger (not in the checkout): a named handle on a Logger. */
package lib.mobile.core.logging;

public class TaggedLogger {
    public final Logger logger;

    public TaggedLogger(String name) {
        logger = new Logger(name);
    }
}
