/* Stand-in for the location SDK's wire-form location (not in the checkout): a latitude and longitude in degrees. */
package com.zalsavo.faar.protocol;

public class Location {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
