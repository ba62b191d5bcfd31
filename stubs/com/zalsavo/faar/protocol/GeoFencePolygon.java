/* Stand-in for the location SDK protocol's polygonal geofence of a place (not in the checkout): its id, UUID and
 * vertices. */
package com.zalsavo.faar.protocol;

import java.util.List;

public class GeoFencePolygon {
    private final Long id;
    private final String uuid;
    private final List<Location> locations;

    public GeoFencePolygon(Long id, String uuid, List<Location> locations) {
        this.id = id;
        this.uuid = uuid;
        this.locations = locations;
    }

    public Long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public Location getLocationAtIndex(int index) {
        return locations.get(index);
    }
}
