/* Stand-in for the shortened name com.facebook.d0.g_2: the Facebook SDK's AppEventsLogger (final), holding the
 * served one; g = logEvent. */
package com.facebook.d0;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public final class g_2 {
    private final AppEventsLogger logger;

    public g_2(AppEventsLogger logger) {
        this.logger = logger;
    }

    public void g(String eventName, Bundle parameters) {
        logger.logEvent(eventName, parameters);
    }
}
