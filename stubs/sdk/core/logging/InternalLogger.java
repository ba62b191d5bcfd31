/* Stand-in for the proximity SDK's internal logger (not in the checkout): the SDK's Logger, asked whether debug
 * output is on. */
package sdk.core.logging;

public class InternalLogger extends Logger {
    private final String name;

    public InternalLogger(String name) {
        super(name);
        this.name = name;
    }

    public boolean isDebugEnabled() {
        return android.util.Log.isLoggable(name.length() > 23 ? name.substring(name.length() - 23) : name,
                android.util.Log.DEBUG);
    }
}
