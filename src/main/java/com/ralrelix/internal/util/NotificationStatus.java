/*
 * Reports whether the app may post notifications, picking a check by SDK level:
 * NotificationManager.areNotificationsEnabled from API 24, the AppOps notification op for API 19
 * to 23, and a plain true below 19. Both checks run through reflection and turn any failure into
 * null. checkNotificationsAllowed thus returns true, false or null, where null means the state
 * could not be determined.
 */
package com.ralrelix.internal.util;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import sdk.common.log.Logger;
import sdk.common.log.LoggerFactory;

public class NotificationStatus {

    private static final Logger privateLogger = LoggerFactory.getLogger(NotificationStatus.class.getName());

    private Context context;
    private DeviceVersion version;

    public NotificationStatus(Context context, DeviceVersion version) {
        this.context = context;
        this.version = version;
    }

    private Boolean notificationsEnabled() {

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // Invoked reflectively; a missing method, a null manager or a failed call all end in
            // the catch and yield null.
            return (Boolean) NotificationManager.class.getMethod("areNotificationsEnabled").invoke(nm);
        } catch (Exception e) {
            return null;
        }
    }

    private Boolean appOpsAllowsNotifications() {
        try {
            //noinspection ResourceType
            AppOpsManager manager = (AppOpsManager) (context.getSystemService(Context.APP_OPS_SERVICE));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            // checkOpNoThrow and the OP_POST_NOTIFICATION constant are looked up by name; the
            // field is static, so the argument passed to get is ignored.
            Class<?> classAppOpsManager = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = classAppOpsManager.getMethod("checkOpNoThrow", new Class[] {Integer.TYPE, Integer.TYPE, String.class});
            Field opPostNotificationValue = classAppOpsManager.getDeclaredField("OP_POST_NOTIFICATION");
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as allowed; any other mode the call returns gives false.
            return (Integer) checkOpNoThrowMethod.invoke(manager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return null;
        }
    }


    public final Boolean checkNotificationsAllowed() {
        int sdkVersion = version.sdkVersion;
        if (sdkVersion >= Build.VERSION_CODES.N) {
            return notificationsEnabled();
        } else if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            return true;
        } else {
            return appOpsAllowsNotifications();
        }
    }

}
