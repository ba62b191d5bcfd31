/* Stand-in for the app tracker's service provider (not in the checkout; its 1.2.6 is not served): what the controllers reach through it. */
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.internal.customevent.CustomEventConfigurationUpdate;

public interface ServiceProviderInterface {
    Tracker getTracker();

    CustomEventConfigurationUpdate getCustomEventConfigurationUpdate();
}
