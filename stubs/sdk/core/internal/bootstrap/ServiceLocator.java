/* Stand-in for the proximity SDK's service locator of its workers (not in the checkout): the pickup component (the
 * central pickup manager and the pickup and pickup place stores), the network component (an OkHttp client) and the
 * SDK server's URL builder, for the application the SDK was initialized with. */
package sdk.core.internal.bootstrap;

import android.content.Context;

import okhttp3.OkHttpClient;
import sdk.core.internal.network.BaseUrlBuilder;
import sdk.core.internal.network.RestUrlBuilder;
import sdk.core.internal.pickup.CentralPickupManager;
import sdk.core.internal.pickup.PickupRepository;
import sdk.core.internal.pickup.PickupPlaceRepository;

public final class ServiceLocator {
    private static final OkHttpClient httpClient = new OkHttpClient();
    private final Context context;

    private ServiceLocator(Context context) {
        this.context = context;
    }

    public static ServiceLocator getInstance() {
        return new ServiceLocator(sdk.impl.core.container.AppContext.getInstance().application);
    }

    public PickupComponent getPickupComponent() {
        return new PickupComponent(context);
    }

    public NetworkComponent getNetworkComponent() {
        return new NetworkComponent();
    }

    public BaseUrlBuilder getUrlBuilder() {
        return new RestUrlBuilder(System.getProperty("url.proximity_sdk", "https://proximity-sdk.example/api/"));
    }

    public static final class PickupComponent {
        private final Context context;

        PickupComponent(Context context) {
            this.context = context;
        }

        public CentralPickupManager getCentralPickupManager() {
            return new CentralPickupManager(context);
        }

        public PickupRepository getPickupRepository() {
            return new PickupRepository(context);
        }

        public PickupPlaceRepository getPickupPlaceRepository() {
            return new PickupPlaceRepository(context);
        }
    }

    public static final class NetworkComponent {
        public OkHttpClient getHttpClient() {
            return httpClient;
        }
    }
}
