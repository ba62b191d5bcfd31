/* Stand-in for the proximity SDK's debug logger (not in the checkout): its Logger under the debug name. */
package sdk.core.logging;

public class DebugLogger extends Logger {
    public DebugLogger(String name) {
        super(name);
    }
}
