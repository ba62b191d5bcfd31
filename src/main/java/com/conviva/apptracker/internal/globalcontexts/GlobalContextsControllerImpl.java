/*
 * Routes global context queries, additions and removals to the tracker held by the service
 * provider, adding no logic of its own.
 */
package com.conviva.apptracker.internal.globalcontexts;

import com.conviva.apptracker.controller.GlobalContextsController;
import com.conviva.apptracker.globalcontexts.GlobalContext;
import com.conviva.apptracker.internal.Controller;
import com.conviva.apptracker.internal.tracker.ServiceProviderInterface;
import com.conviva.apptracker.internal.tracker.Tracker;

import java.util.Set;

public class GlobalContextsControllerImpl
        extends Controller
        implements GlobalContextsController {

    public GlobalContextsControllerImpl(ServiceProviderInterface provider) {
        super(provider);
    }

    @Override
    public Set<String> getTags() {
        return getTracker().getGlobalContextTags();
    }

    @Override
    public boolean add(String tag, GlobalContext globalContext) {
        // The tracker takes the context first and the tag second, the reverse of this method's
        // parameters.
        return getTracker().addGlobalContext(globalContext, tag);
    }

    @Override
    public GlobalContext remove(String tag) {
        return getTracker().removeGlobalContext(tag);
    }

    // -- private methods

    private Tracker getTracker() {
        // Looked up on every call, so each operation uses whatever tracker the provider holds at
        // that moment.
        return serviceProvider.getTracker();
    }
}
