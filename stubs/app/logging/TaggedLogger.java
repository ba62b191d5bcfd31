/* Stand-in for the location SDK's tagged logger (not in the checkout): a named handle on a Logger. */
package app.logging;

public class TaggedLogger {
    public final Logger logger;

    public TaggedLogger(String name) {
        logger = new Logger(name);
    }
}
