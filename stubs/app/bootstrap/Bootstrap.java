/* Stand-in for the location SDK's bootstrap (not in the checkout): sets up the SDK's components for a receiver that
 * runs while the app's process was started only for it. */
package app.bootstrap;

import android.app.Application;
import android.content.Context;

import sdk.impl.core.container.CoreFactory;

public final class Bootstrap {
    private Bootstrap() {
    }

    public static void setupComponents(Context context) {
        CoreFactory.initialize((Application) context.getApplicationContext());
    }
}
