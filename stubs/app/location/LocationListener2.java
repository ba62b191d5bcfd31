/* Stand-in for the location SDK's location listener (not in the checkout): the proximity SDK's LocationListener
 * under the name the geofence package gives it. */
package app.location;

import sdk.core.location.LocationListener;

public interface LocationListener2 extends LocationListener {
}
