/* Stand-in for the location SDK protocol's place of an organization (not in the checkout): its UUID and its circular
 * or polygonal geofence. */
package com.zalsavo.faar.protocol;

public class OrganizationPlace {
    private final String uuid;
    private GeoFenceCircle geoFenceCircle;
    private final GeoFencePolygon geoFencePolygon;

    public OrganizationPlace(String uuid, GeoFenceCircle geoFenceCircle, GeoFencePolygon geoFencePolygon) {
        this.uuid = uuid;
        this.geoFenceCircle = geoFenceCircle;
        this.geoFencePolygon = geoFencePolygon;
    }

    public String getUuid() {
        return uuid;
    }

    public GeoFenceCircle getGeoFenceCircle() {
        return geoFenceCircle;
    }

    public void setGeoFenceCircle(GeoFenceCircle geoFenceCircle) {
        this.geoFenceCircle = geoFenceCircle;
    }

    public GeoFencePolygon getGeoFencePolygon() {
        return geoFencePolygon;
    }
}
