/*
 * Reads the versionCode of the package the given Context belongs to, returning 0 when the package
 * manager cannot find that package.
 */
package com.ralrelix.internal.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import sdk.core.logging.InternalLoggerFactory;

public class AppVersionProvider {
    private Context context;

    static {
        InternalLoggerFactory.create(AppVersionProvider.class.getName());
    }

    public AppVersionProvider(Context context) {
        this.context = context;
    }

    /**
     * Nothing is cached: each call queries PackageManager with flags 0, and a result of 0 also
     * stands for a failed lookup.
     */
    public final int getVersionCode() {
        int versionCode = 0;
        try {
            String pkgName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException nnfe) {
            // not found (would not happen since this is our package), so version code is 0.
        }
        return versionCode;
    }
}
