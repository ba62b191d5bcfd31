/* Stand-in for the proximity SDK's pickup store (not in the checkout): the pickups, as the pickup manager keeps them. */
package sdk.core.internal.pickup;

import android.content.Context;

import com.ralrelix.internal.orders.InternalPickup;

import java.io.IOException;

public class PickupRepository {
    private final sdk.impl.core.pickups.PickupManager.PickupStore store;

    public PickupRepository(Context context) {
        store = new sdk.impl.core.pickups.PickupManager(context).pickupStore;
    }

    public void save(InternalPickup pickup) throws IOException {
        store.save(pickup);
    }
}
