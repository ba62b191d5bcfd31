/*
 * Stand-in for the shortened name io.radar.sdk.a: the Radar SDK's entry under the name another version of the code
 * calls (io.radar:sdk is not served here). It keeps what it is given and reaches no service: n() = whether Radar
 * was initialised, s(options) = start tracking, o(metadata) = set the user's metadata, i()/p(id) = the user id.
 */
package io.radar.sdk;

import org.json.JSONObject;

public final class a {
    private static volatile boolean tracking;
    private static volatile JSONObject metadata;
    private static volatile String userId;

    private a() {
    }

    public static boolean n() {
        return Radar.isInitialized();
    }

    public static void s(Object trackingOptions) {
        tracking = true;
    }

    public static void o(JSONObject userMetadata) {
        metadata = userMetadata;
    }

    public static String i() {
        return userId;
    }

    public static void p(String id) {
        userId = id;
    }

    /** Radar.RadarStatus under its shortened name: the status an error callback carries. */
    public enum f_2 { SUCCESS, ERROR_UNKNOWN }

    /** Radar.RadarLocationSource under its shortened name: where a client location came from. */
    public enum c_2 { FOREGROUND_LOCATION, BACKGROUND_LOCATION, UNKNOWN }
}
