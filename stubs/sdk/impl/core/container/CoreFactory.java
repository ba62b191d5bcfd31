/* Stand-in for the proximity SDK's start-up factory, which the checkout does not hold: sets up its context and services for the application. */
package sdk.impl.core.container;

import android.app.Application;

public final class CoreFactory {
    private CoreFactory() {
    }

    public static void initialize(Application application) {
        AppContext.initialize(application);
        ServiceContainer.reset();
    }
}
