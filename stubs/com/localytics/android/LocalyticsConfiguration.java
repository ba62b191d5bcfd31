/* Stand-in for the Localytics SDK's configuration (not served), as PlayServicesUtils reads it: the settings the app's
 * localytics.xml would give. The checkout has no localytics.xml, so the places background service is off. */
package com.localytics.android;

final class LocalyticsConfiguration {
    private static final LocalyticsConfiguration instance = new LocalyticsConfiguration();

    private LocalyticsConfiguration() {
    }

    static LocalyticsConfiguration getInstance() {
        return instance;
    }

    boolean isPlacesBackgroundServiceEnabled() {
        return false;
    }
}
