/* Stand-in for the proximity SDK's logger, which the checkout does not hold: writes through android.util.Log under the
 * last 23 characters of its name; "{}" in a message takes the next argument, and a Throwable left over goes with it. */
package sdk.core.logging;

import android.util.Log;

public class Logger implements sdk.core.logging.Log {
    private final String tag;

    public Logger(String name) {
        tag = name.length() > 23 ? name.substring(name.length() - 23) : name;
    }

    public void trace(String message, Object... args) {
        log(Log.VERBOSE, message, args);
    }

    public void verbose(String message, Object... args) {
        log(Log.VERBOSE, message, args);
    }

    public void debug(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public void info(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public void notice(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public void warn(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    public void error(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    private void log(int priority, String message, Object[] args) {
        StringBuilder text = new StringBuilder();
        int used = 0;
        int from = 0;
        for (int at; args != null && used < args.length && (at = message.indexOf("{}", from)) >= 0; from = at + 2) {
            text.append(message, from, at).append(args[used++]);
        }
        text.append(message.substring(from));
        Throwable error = args != null && used < args.length && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
        Log.println(priority, tag, error == null ? text.toString() : text + "\n" + Log.getStackTraceString(error));
    }
}
