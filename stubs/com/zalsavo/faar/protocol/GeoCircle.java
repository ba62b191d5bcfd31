/* Stand-in for the location SDK protocol's circle (not in the checkout): a center and a radius in meters. */
package com.zalsavo.faar.protocol;

public class GeoCircle {
    private Location location;
    private Integer radius;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }
}
