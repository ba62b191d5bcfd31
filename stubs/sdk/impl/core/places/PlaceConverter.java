/* Stand-in for the proximity SDK's conversion of an internal place to the public Place, which the checkout does not hold. */
package sdk.impl.core.places;

import com.ralrelix.android.Place;
import com.ralrelix.internal.places.InternalPlace;
import sdk.impl.core.util.FieldAccessor;

public final class PlaceConverter {
    private static final FieldAccessor<Place> placeAccessor = new FieldAccessor<>(Place.class);

    private PlaceConverter() {
    }

    public static Place toPlace(InternalPlace internalPlace) {
        Place place = new Place();
        Long id = internalPlace.getId();
        placeAccessor.setField(place, "identifier", id == null ? null : String.valueOf(id));
        placeAccessor.setField(place, "name", internalPlace.getName());
        return place;
    }
}
