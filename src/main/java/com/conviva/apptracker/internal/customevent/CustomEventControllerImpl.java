package com.conviva.apptracker.internal.customevent;

import com.conviva.apptracker.controller.CustomEventController;
import com.conviva.apptracker.internal.Controller;
import com.conviva.apptracker.internal.tracker.ServiceProviderInterface;

import java.util.Set;

public class CustomEventControllerImpl extends Controller implements CustomEventController {

    /**
     * This controller is responsible for any updates to Custom Event configurations.
     * It has a serviceProvider to get any runtime/dirty configurations that might have been
     * persisted in the CustomEventConfigurationUpdate object
     *
     */
    public CustomEventControllerImpl (ServiceProviderInterface spi){
        super(spi);
    }

    /**
     * Returns the block-list of custom events which are not tracked
     *
     * @return Set<String> blocked custom events
     */
    @Override
    public Set<String> getCustomEventBlockList() {
        // Reads through the update object, so a sourceConfig set at runtime takes effect here. The
        // service provider must return a non-null update object.
        return getDirtyConfig().getCustomEventBlockList();
    }

    /**
     * Fetched anew on every call, never stored, so a replaced update object is always picked up.
     */
    private CustomEventConfigurationUpdate getDirtyConfig() {
        return this.serviceProvider.getCustomEventConfigurationUpdate();
    }
}
