package com.ralrelix.internal.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Checks whether certain runtime permissions have been granted to the application.
 */
public class PermissionChecker {

    private Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * @param checkResult the result of a checkPermission() call (e.g. android.content.pm.PackageManager.PERMISSION_GRANTED)
     * @return true if and only if the permission was granted
     */
    public static boolean isGranted(int checkResult) {
        return (checkResult == PackageManager.PERMISSION_GRANTED);
    }

    public final int checkPermission(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public final boolean hasFineLocationPermission(){
        return isGranted(checkPermission(Manifest.permission.ACCESS_FINE_LOCATION));
    }

}
