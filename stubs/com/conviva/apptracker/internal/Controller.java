/* Stand-in for the app tracker's controller base (not in the checkout; its 1.2.6 is not served): holds the service provider. */
package com.conviva.apptracker.internal;

import com.conviva.apptracker.internal.tracker.ServiceProviderInterface;

public abstract class Controller {
    protected final ServiceProviderInterface serviceProvider;

    public Controller(ServiceProviderInterface serviceProvider) {
        this.serviceProvider = serviceProvider;
    }
}
