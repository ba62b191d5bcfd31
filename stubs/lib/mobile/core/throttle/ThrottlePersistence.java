/* Stand-in for the proximity SDK's throttle persistence (not in the checkout): the registered throttles by name and
 * the store they are saved to, in the SDK's preference store. ThrottleRegistry is this persistence: it registers the
 * throttles it hands out and passes itself to them. */
package lib.mobile.core.throttle;

import com.ralrelix.internal.persistance.PreferenceStore;
import com.ralrelix.internal.util.Throttle;

import java.util.HashMap;
import java.util.Map;

import lib.mobile.core.logging.Logger;
import lib.mobile.core.store.ThrottleStore;
import lib.mobile.core.store.ThrottleStoreImpl;

public abstract class ThrottlePersistence {
    public static final Logger logger = new Logger(ThrottlePersistence.class.getName());
    public final Map<String, Throttle> throttles = new HashMap<>();
    public final ThrottleStore store;

    protected ThrottlePersistence(PreferenceStore preferences) {
        store = new ThrottleStoreImpl(preferences);
    }
}
