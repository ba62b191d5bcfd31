/* Stand-in for the proximity SDK's per-class logger (not in the checkout): the SDK's Logger under this name. */
package lib.shared.logging;

public class ClassLogger extends Logger {
    public ClassLogger(String name) {
        super(name);
    }
}
