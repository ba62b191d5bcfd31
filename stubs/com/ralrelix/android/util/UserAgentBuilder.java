/* Stand-in for the proximity SDK's user agent builder (not in the checkout): the app's package and version, the
 * device and Android version, and the extra part the caller gives. */
package com.ralrelix.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class UserAgentBuilder {
    private final Context context;

    public UserAgentBuilder(Context context) {
        this.context = context;
    }

    public String getUserAgent(String extra) {
        String version = "unknown";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return context.getPackageName() + "/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL
                + ") " + extra;
    }
}
