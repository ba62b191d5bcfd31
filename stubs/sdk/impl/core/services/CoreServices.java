/* Stand-in for the proximity SDK's check that it was initialized, which the checkout does not hold. */
package sdk.impl.core.services;

import sdk.impl.core.container.AppContext;

public final class CoreServices {
    private CoreServices() {
    }

    public static void ensureInitialized() {
        AppContext.getInstance();
    }
}
