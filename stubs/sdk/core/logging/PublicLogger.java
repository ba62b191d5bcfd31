/* Stand-in for the proximity SDK's public logger (not in the checkout): the SDK's Logger under this name. */
package sdk.core.logging;

public class PublicLogger extends Logger {
    public PublicLogger(String name) {
        super(name);
    }
}
