/* Stand-in for the proximity SDK's component registry (not in the checkout): its location module, whose provider is
 * the one LocationListenerSet the SDK's location receivers publish to. */
package sdk.core;

import com.zalsavo.faar.service.location.sensors.playservices.LocationListenerSet;

import sdk.core.location.provider.LocationProvider;

public final class SdkComponents {
    private static final SdkComponents instance = new SdkComponents();
    public final LocationModule locationModule = new LocationModule();

    private SdkComponents() {
    }

    public static SdkComponents get() {
        return instance;
    }

    public static final class LocationModule {
        private final LocationListenerSet provider = new LocationListenerSet();

        public LocationProvider getLocationProvider() {
            return provider;
        }
    }
}
