/*
 * Custom event configuration whose blocklist and enabled flag come from sourceConfig when it is
 * set, and from its own inherited fields only when sourceConfig is null.
 */
package com.conviva.apptracker.internal.customevent;

import com.conviva.apptracker.configuration.CustomEventConfiguration;

import java.util.Set;

public class CustomEventConfigurationUpdate extends CustomEventConfiguration {

    public CustomEventConfiguration sourceConfig;

    @Override
    public Set<String> getCustomEventBlockList() {
        return (this.sourceConfig == null) ? this.blocklist : sourceConfig.blocklist;
    }

    public boolean isCustomEventTrackingEnabled() {
        return (this.sourceConfig == null) ? this.enabled : sourceConfig.enabled;
    }
}
