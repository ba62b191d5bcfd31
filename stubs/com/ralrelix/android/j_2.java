/* Stand-in for the proximity SDK's shortened start-up name: a = SdkStarter.initialize (application, API key), b = SdkStarter.start. */
package com.ralrelix.android;

import android.app.Application;

public final class j_2 {
    private j_2() {
    }

    public static void a(Application application, String apiKey) {
        SdkStarter.initialize(application, apiKey);
    }

    public static void b() {
        SdkStarter.start();
    }
}
