/* Stand-in for the proximity SDK's throttle store (not in the checkout). */
package lib.mobile.core.store;

import com.ralrelix.internal.util.Throttle;

public interface ThrottleStore {
    void saveThrottle(String name, Throttle throttle);
}
