/* Stand-in for the location SDK's device location (not in the checkout): the proximity SDK's LocationEvent (a platform
 * location and its accuracy) under the name the geofence package gives it, with its latitude and longitude. */
package app.location;

import android.location.Location;

import sdk.core.location.LocationEvent;

public class DeviceLocation extends LocationEvent {
    public final double latitude;
    public final double longitude;

    public DeviceLocation(Location location) {
        super(location);
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }
}
