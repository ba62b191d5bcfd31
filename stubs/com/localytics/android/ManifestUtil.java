/* Stand-in for the Localytics SDK's manifest helper (not served): whether the app's manifest declares a service of the
 * given class, or of a subclass of it. */
package com.localytics.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

final class ManifestUtil {
    private ManifestUtil() {
    }

    private static ServiceInfo[] services(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES);
            return info.services == null ? new ServiceInfo[0] : info.services;
        } catch (PackageManager.NameNotFoundException e) {
            return new ServiceInfo[0];
        }
    }

    static boolean isServiceInManifest(Context context, String className) {
        for (ServiceInfo service : services(context)) {
            if (className.equals(service.name)) return true;
        }
        return false;
    }

    static boolean isServiceSubclassedInManifest(Context context, String className) {
        for (ServiceInfo service : services(context)) {
            try {
                if (Class.forName(className).isAssignableFrom(Class.forName(service.name))) return true;
            } catch (ClassNotFoundException ignored) {
            }
        }
        return false;
    }
}
