/* Stand-in for the proximity SDK's pickup manager (not in the checkout): the app's WorkManager for pickup sync work
 * and the store of pickups (the SDK's preferences "com.ralrelix.sdk.pickups", JSON by pickup UUID). */
package sdk.impl.core.pickups;

import android.content.Context;

import androidx.work.WorkManager;

import com.ralrelix.internal.orders.InternalPickup;
import com.ralrelix.internal.persistance.TypedPreferences;

import sdk.core.logging.Logger;

public class PickupManager {
    public static final Logger logger = new Logger(PickupManager.class.getName());
    public final WorkManager workManager;
    public final PickupStore pickupStore;

    public PickupManager(Context context) {
        workManager = WorkManager.getInstance(context);
        pickupStore = new PickupStore(context);
    }

    public static final class PickupStore extends TypedPreferences<InternalPickup> {
        PickupStore(Context context) {
            super(context.getSharedPreferences("com.ralrelix.sdk.pickups", Context.MODE_PRIVATE), InternalPickup.class);
        }

        @Override
        protected Object keyOf(Object item) {
            return ((InternalPickup) item).getPickupUuid();
        }
    }
}
