/* Stand-in for the app tracker's entry class ConvivaAppAnalytics (not in the checkout; its 1.2.6 is not served): the
 * sampling configuration in force and whether tracking is on. No tracker is created in this build (nothing in the app
 * creates one), so the sampling configuration is the one that samples every device and tracking is off. */
package com.conviva.apptracker;

import com.conviva.apptracker.configuration.ControlledIngestion;

public final class ConvivaAppAnalytics {
    private static final ControlledIngestion controlledIngestion = ControlledIngestion.getControlledIngestionForSampling();

    private ConvivaAppAnalytics() {
    }

    public static ControlledIngestion getControlledIngestion() {
        return controlledIngestion;
    }

    public static boolean isTrackingEnabled() {
        return false;
    }
}
