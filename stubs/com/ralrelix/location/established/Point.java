/* Stand-in for the proximity SDK's geographic point of the established-location model (not in the checkout): latitude
 * and longitude in degrees, and the great-circle distance in meters to another point. */
package com.ralrelix.location.established;

import android.location.Location;

public class Point {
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

    public double metersTo(Point other) {
        float[] result = new float[1];
        Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, result);
        return result[0];
    }
}
