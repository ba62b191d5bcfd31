/* Stand-in for the proximity SDK's start-up factory, which the checkout does not hold: sets up its context and services for the application. */
package sdk.impl.core.container;

import android.app.Application;

import com.ralrelix.android.Pickup;
import com.ralrelix.internal.orders.InternalPickup;

public final class CoreFactory {
    private CoreFactory() {
    }

    public static void initialize(Application application) {
        AppContext.initialize(application);
        ServiceContainer.reset();
    }

    /** The app's view of a pickup order. */
    public static Pickup toPickup(InternalPickup pickup) {
        return new Pickup(pickup.getPickupUuid(), pickup.getPlaceUuid(), pickup.getState());
    }
}
