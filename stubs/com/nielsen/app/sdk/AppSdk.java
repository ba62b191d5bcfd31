/*
 * Stand-in for the Nielsen App SDK (audience measurement; no registry here serves it). It takes the
 * app's calls and measures nothing: it never becomes valid, and getLastError says why, so the app's
 * own "SDK not valid" path runs.
 */
package com.nielsen.app.sdk;

import android.content.Context;

public class AppSdk {
    private static final String NOT_AVAILABLE = "Nielsen App SDK not available in this build";
    private static AppSdk instance;
    private final IAppNotifier notifier;
    private boolean optedOut;

    private AppSdk(IAppNotifier notifier) {
        this.notifier = notifier;
    }

    public static synchronized AppSdk getInstance(Context context, String appInfo, IAppNotifier notifier) {
        if (instance == null) {
            instance = new AppSdk(notifier);
        }
        return instance;
    }

    public static boolean isValid() {
        return false;
    }

    public static String getLastError() {
        return NOT_AVAILABLE;
    }

    public String userOptOutURLString() {
        return null;
    }

    public boolean userOptOut(String optOutUrl) {
        optedOut = true;
        return true;
    }

    public void setPlayheadPosition(long seconds) {
    }

    public void play(String channelInfo) {
    }

    public void loadMetadata(String metadata) {
    }

    public void stop() {
    }
}
