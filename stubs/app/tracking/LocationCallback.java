/* Stand-in for the location SDK's location source type (not in the checkout): gives the last location, passes on a
 * location that is accurate enough, and drops a listener. */
package app.tracking;

import app.location.DeviceLocation;
import app.location.LocationListener2;

public interface LocationCallback {
    DeviceLocation getLastLocation();

    DeviceLocation validateLocation(DeviceLocation location);

    void unregisterListener(LocationListener2 listener);
}
