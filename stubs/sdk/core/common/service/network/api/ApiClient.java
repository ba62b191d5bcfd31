/* Stand-in for the proximity SDK's REST client (not in the checkout): posts iBeacon sightings. The SDK's server cannot be
 * had here, so the post answers at once as a failure. */
package sdk.core.common.service.network.api;

import com.ralrelix.internal.ibeacon.PostiBeaconSightingsRequest;

import sdk.core.common.ResultCallback;

public class ApiClient {
    public void postSightings(PostiBeaconSightingsRequest request, ResultCallback callback) {
        callback.onFailure(503, "The proximity SDK's server is not reachable");
    }
}
