/* Stand-in for the proximity SDK's location provider (not in the checkout): the last known location, locations handed
 * in by the SDK's receivers, and listeners of both. */
package sdk.core.location.provider;

import sdk.core.location.LocationEvent;
import sdk.core.location.LocationListener;

public interface LocationProvider {
    LocationEvent getLastKnownLocation();

    LocationEvent updateLocation(LocationEvent event);

    void addListener(LocationListener listener);
}
