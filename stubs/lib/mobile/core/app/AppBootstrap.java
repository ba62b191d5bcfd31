/* Stand-in for the proximity SDK's bootstrap of its services (not in the checkout): sets up the SDK's container for
 * the application, as SdkStarter.initialize does, when a service of the SDK starts on its own. */
package lib.mobile.core.app;

import android.app.Application;

import sdk.impl.core.container.CoreFactory;

public final class AppBootstrap {
    private AppBootstrap() {
    }

    public static void init(Application application) {
        CoreFactory.initialize(application);
    }
}
