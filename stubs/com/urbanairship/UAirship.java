/*
 * Stand-in for the Urban Airship push SDK (no registry here serves it): takeOff keeps the options and
 * the push settings live in a local PushManager; no push service is reached, so no push arrives.
 */
package com.urbanairship;

import android.content.Context;

import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship shared;
    private final PushManager pushManager = new PushManager();
    private final AirshipConfigOptions options;

    private UAirship(AirshipConfigOptions options) {
        this.options = options;
    }

    public static synchronized void takeOff(Context context, AirshipConfigOptions options) {
        if (shared == null) {
            shared = new UAirship(options);
        }
    }

    public static synchronized UAirship shared() {
        if (shared == null) {
            shared = new UAirship(new AirshipConfigOptions());
        }
        return shared;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
