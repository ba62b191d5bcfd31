/* Stand-in for the proximity SDK's service registry (not in the checkout): the push processor. */
package lib.mobile.core.app;

import lib.mobile.core.messaging.PushProcessor;

public final class Services {
    private static final Services instance = new Services();
    public final PushProcessor pushProcessor = new PushProcessor();

    private Services() {
    }

    public static Services instance() {
        return instance;
    }
}
