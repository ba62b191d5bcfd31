/* Stand-in for the older comScore entry class (see ../Analytics.java): the calls the older app version makes. */
package com.comscore.analytics;

import android.content.Context;

import com.comscore.Analytics;

public final class comScore {
    private comScore() {
    }

    public static void setAppContext(Context context) {
        Analytics.start(context);
    }

    public static void enableAutoUpdate(int intervalSeconds, boolean foregroundOnly) {
    }

    public static void onUxActive() {
        Analytics.notifyUxActive();
    }

    public static void onUxInactive() {
        Analytics.notifyUxInactive();
    }
}
