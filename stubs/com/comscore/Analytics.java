/*
 * Stand-in for comScore's Analytics entry class (com.comscore:android-analytics, which no registry here
 * serves): keeps the configuration and the foreground/UX state the app reports; it measures and sends nothing.
 */
package com.comscore;

import android.content.Context;
import android.util.Log;

public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static volatile boolean started;
    private static volatile int foregroundCount;
    private static volatile boolean uxActive;

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static void start(Context context) {
        started = true;
        Log.d("comScore", "started with " + configuration.clients.size() + " publisher configuration(s)");
    }

    public static boolean isStarted() {
        return started;
    }

    public static void notifyEnterForeground() {
        foregroundCount++;
    }

    public static void notifyExitForeground() {
        if (foregroundCount > 0) {
            foregroundCount--;
        }
    }

    public static void notifyUxActive() {
        uxActive = true;
    }

    public static void notifyUxInactive() {
        uxActive = false;
    }
}
