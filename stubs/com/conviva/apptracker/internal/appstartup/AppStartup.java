/* Stand-in for the app tracker's start-up record (not served in the version the checkout copies): the time the app process was launched. */
package com.conviva.apptracker.internal.appstartup;

public final class AppStartup {
    private static volatile long appLaunchTimestamp;

    private AppStartup() {
    }

    public static void setAppLaunchTimestamp(long timestamp) {
        appLaunchTimestamp = timestamp;
    }

    public static long getAppLaunchTimestamp() {
        return appLaunchTimestamp;
    }
}
