/* Stand-in for the proximity SDK's pickup place store (not in the checkout): places as
 * JSON by UUID in the SDK's preferences "com.ralrelix.sdk.pickupPlaces". */
package sdk.core.internal.pickup;

import android.content.Context;

import com.ralrelix.internal.orders.PickupPlace;
import com.ralrelix.internal.persistance.TypedPreferences;

import java.io.IOException;

public class PickupPlaceRepository {
    private final TypedPreferences<PickupPlace> places;

    public PickupPlaceRepository(Context context) {
        places = new TypedPreferences<PickupPlace>(
                context.getSharedPreferences("com.ralrelix.sdk.pickupPlaces", Context.MODE_PRIVATE), PickupPlace.class) {
            @Override
            protected Object keyOf(Object item) {
                return ((PickupPlace) item).getUuid();
            }
        };
    }

    public void save(PickupPlace place) throws IOException {
        places.save(place);
    }
}
