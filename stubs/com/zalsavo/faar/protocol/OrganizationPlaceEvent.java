/* Stand-in for the location SDK protocol's place event of an organization (not in the checkout): the wire form of a
 * place arrival or departure that the content search is asked about. */
package com.zalsavo.faar.protocol;

public class OrganizationPlaceEvent {
    private final String organizationId;
    private final String placeUuid;
    private final String eventType;
    private final long arrivalTimeMillis;
    private final long departureTimeMillis;

    public OrganizationPlaceEvent(String organizationId, String placeUuid, String eventType, long arrivalTimeMillis,
                                  long departureTimeMillis) {
        this.organizationId = organizationId;
        this.placeUuid = placeUuid;
        this.eventType = eventType;
        this.arrivalTimeMillis = arrivalTimeMillis;
        this.departureTimeMillis = departureTimeMillis;
    }
}
