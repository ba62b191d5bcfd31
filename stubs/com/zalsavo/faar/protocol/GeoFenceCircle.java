/* Stand-in for the location SDK protocol's circular geofence of a place (not in the checkout): a circle with its
 * UUID. */
package com.zalsavo.faar.protocol;

public class GeoFenceCircle extends GeoCircle {
    private String uuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
