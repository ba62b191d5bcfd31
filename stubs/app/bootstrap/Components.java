/* Stand-in for the location SDK's component holder (not in the checkout): the context the SDK runs in, and whether
 * the SDK is enabled, which it is once the app has initialized it with an API key (SdkStarter.initialize, which
 * GimbalManager calls when the app starts). */
package app.bootstrap;

import android.content.Context;

import sdk.impl.core.container.AppContext;

public final class Components {
    public final Services services;
    public final Settings settings;

    private Components(AppContext appContext) {
        services = new Services(appContext.application);
        settings = new Settings(appContext);
    }

    public static Components get() {
        return new Components(AppContext.getInstance());
    }

    public static final class Services {
        public final Context context;

        Services(Context context) {
            this.context = context;
        }
    }

    public static final class Settings {
        private final AppContext appContext;

        Settings(AppContext appContext) {
            this.appContext = appContext;
        }

        public boolean isEnabled() {
            return appContext.settings.getApiKey() != null;
        }
    }
}
