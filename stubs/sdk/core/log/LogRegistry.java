/* Stand-in for the proximity SDK's registry of logger names (not in the checkout): the names registered, so that
 * their level could be set together. */
package sdk.core.log;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LogRegistry {
    private static final Set<String> names = ConcurrentHashMap.newKeySet();

    private LogRegistry() {
    }

    public static void register(String name) {
        names.add(name);
    }
}
