/* Stand-in for the proximity SDK's location event (not in the checkout): a platform location and its accuracy in
 * meters. */
package sdk.core.location;

import android.location.Location;

public class LocationEvent {
    public final Location location;
    public final float accuracy;

    public LocationEvent(Location location) {
        this.location = location;
        this.accuracy = location.getAccuracy();
    }
}
