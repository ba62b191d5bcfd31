/* Stand-in for the proximity SDK's throttle store (not in the checkout): saves a throttle's counting state (name, count, last
 * allow and last halving) under its name in the SDK's preference store, where ThrottleRegistry reads it back. */
package lib.mobile.core.store;

import com.ralrelix.internal.persistance.PreferenceStore;
import com.ralrelix.internal.util.Throttle;

import java.util.HashMap;
import java.util.Map;

public class ThrottleStoreImpl implements ThrottleStore {
    private final PreferenceStore preferences;

    public ThrottleStoreImpl(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    @Override
    public void saveThrottle(String name, Throttle throttle) {
        Map<String, Object> state = new HashMap<>();
        state.put("name", throttle.getName());
        state.put("count", throttle.getCount());
        state.put("lastAllow", throttle.getLastAllow());
        state.put("lastDivide", throttle.getLastDivide());
        preferences.put(name, state);
    }
}
