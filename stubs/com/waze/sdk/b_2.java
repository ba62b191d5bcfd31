/*
 * Stand-in for the Waze audio SDK's entry point (shortened name b_2), which no registry serves. x tells
 * whether the Waze app is installed; w opens a link to it for the given settings and listener. There is
 * no Waze app to bind to here, so the link never connects: i() stays false and the listener hears nothing.
 */
package com.waze.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class b_2 {
    private static final String WAZE_PACKAGE = "com.waze";

    private final c_2 settings;
    private final f_2 listener;
    private boolean connected;

    private b_2(c_2 settings, f_2 listener) {
        this.settings = settings;
        this.listener = listener;
    }

    public static boolean x(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WAZE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static b_2 w(Context context, c_2 settings, f_2 listener) {
        return new b_2(settings, listener);
    }

    public boolean i() {
        return connected;
    }
}
