/*
 * Stand-in for the Radar location SDK's entry class (io.radar:sdk, which no registry here serves):
 * keeps the publishable key it is started with; it tracks no location and reaches no service.
 */
package io.radar.sdk;

import android.content.Context;

public final class Radar {
    private static volatile String publishableKey;

    private Radar() {
    }

    public static void initialize(Context context, String key) {
        publishableKey = key;
    }

    public static boolean isInitialized() {
        return publishableKey != null;
    }
}
