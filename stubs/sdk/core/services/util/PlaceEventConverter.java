/* Stand-in for the older proximity SDK's place event converter (not in the checkout): a place event in the wire form
 * the content search takes. */
package sdk.core.services.util;

import com.ralrelix.internal.location.services.InternalPlaceEvent;
import com.zalsavo.faar.protocol.OrganizationPlaceEvent;

public final class PlaceEventConverter {
    private PlaceEventConverter() {
    }

    public static OrganizationPlaceEvent toOrganizationPlaceEvent(InternalPlaceEvent event, String organizationId) {
        return new OrganizationPlaceEvent(organizationId, event.getPlaceUuid(), event.getEventTypeAsString(),
                event.getArrivalTimeMillis(), event.getDepartureTimeMillis());
    }
}
