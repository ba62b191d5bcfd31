/*
 * Stand-in for the Localytics SDK's entry class (com.localytics.android:library, which no registry
 * here serves): keeps the push registration id it is given and logs through Localytics.Log.
 */
package com.localytics.android;

public final class Localytics {
    private static volatile String pushRegistrationId;

    private Localytics() {
    }

    public static void setPushRegistrationId(String registrationId) {
        pushRegistrationId = registrationId;
    }

    public static String getPushRegistrationId() {
        return pushRegistrationId;
    }

    public static final class Log {
        private static final String TAG = "Localytics";

        private Log() {
        }

        public static int e(String message) {
            return android.util.Log.e(TAG, message);
        }
    }
}
