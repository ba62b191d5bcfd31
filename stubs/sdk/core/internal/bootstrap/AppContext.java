/* Stand-in for the proximity SDK's worker bootstrap (not in the checkout): sets up the SDK's container for the
 * application a worker runs in. */
package sdk.core.internal.bootstrap;

import android.app.Application;
import android.content.Context;

import sdk.impl.core.container.CoreFactory;

public final class AppContext {
    private AppContext() {
    }

    public static void init(Context context) {
        CoreFactory.initialize((Application) context.getApplicationContext());
    }
}
