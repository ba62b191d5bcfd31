/* Stand-in for the older proximity SDK's application context holder (not in the checkout): the application the SDK
 * was initialized with (SdkStarter). */
package sdk.core.services;

import android.content.Context;

public final class AppContext {
    private AppContext() {
    }

    public static void ensureInitialized() {
        sdk.impl.core.container.AppContext.getInstance();
    }

    public static Context getContext() {
        return sdk.impl.core.container.AppContext.getInstance().application;
    }
}
