/*
 * Looks up Android system services from the held Context and returns null instead of throwing when
 * a lookup fails or is not allowed. The Bluetooth and location lookups first ask PermissionChecker
 * for the permissions the running Android version needs. getBluetoothAdapter relies on
 * getBluetoothManager for that permission gate.
 */
package app.gardemex;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;

import app.logging.Logger;
import app.logging.TaggedLogger;
import app.permissions.PermissionChecker;

public class SystemServices {

    public final Context context;
    public final PermissionChecker permissions;
    public static final Logger LOG = new Logger(SystemServices.class.getName());
    public static final TaggedLogger LOG_WARN = new TaggedLogger(SystemServices.class.getName());


    public SystemServices(Context context, PermissionChecker permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public AlarmManager getAlarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public BluetoothAdapter getBluetoothAdapter() {
        BluetoothAdapter bluetoothAdapter;
        // JELLY_BEAN_MR2 is API 18, where BluetoothManager first exists; older devices get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                BluetoothManager bluetoothManager = getBluetoothManager();
                if (bluetoothManager == null) {
                    return null;
                }
                bluetoothAdapter = bluetoothManager.getAdapter();
            } catch (Exception ex) {
                LOG_WARN.logger.debug("Failure while initializing BluetoothManager / BluetoothAdapter.", new Object[]{ex});
                bluetoothAdapter = null;
            }
        } else {
            bluetoothAdapter = null;
        }
        return bluetoothAdapter;
    }


    public final BluetoothManager getBluetoothManager() {
        // Repeats the API 18 guard, so direct callers on older devices also get null.
        if (Build.VERSION.SDK_INT >= 18) {
            // Required permissions depend on the Android version
            boolean granted;
            // API 31 and up need fine location plus BLUETOOTH_SCAN, 29 and 30 need fine location,
            // 18 to 28 accept fine or coarse; coarse alone gives null on API 30 but passes on API
            // 28.
            if (Build.VERSION.SDK_INT >= 31) {
                granted = permissions.isGranted("android.permission.ACCESS_FINE_LOCATION")
                        && permissions.isGranted("android.permission.BLUETOOTH_SCAN");
            } else if (Build.VERSION.SDK_INT >= 29) {
                granted = permissions.isGranted("android.permission.ACCESS_FINE_LOCATION");
            } else {
                granted = permissions.isGranted("android.permission.ACCESS_FINE_LOCATION")
                        || permissions.isGranted("android.permission.ACCESS_COARSE_LOCATION");
            }
            if (granted) {
                try {
                    BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                    if (bluetoothManager != null) {
                        return bluetoothManager;
                    }
                    LOG.warn("Unable to get BluetoothManager when permission granted");
                } catch (SecurityException e) {
                    LOG.error("Bluetooth permission is reported as granted but request for BluetoothManager System Service failed", e);
                }
            } else {
                LOG.info("Permission not granted for BluetoothManager access");
            }
        }
        return null;
    }

    public LocationManager getLocationManager() {
        try {
            // Only fine location unlocks the LocationManager; without it, or on SecurityException,
            // the error is logged and null returned.
            if (permissions.hasFineLocation()) {
                return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }
            LOG.error("android.permission.ACCESS_FINE_LOCATION permission not granted. Unable to use Locations");
        } catch (SecurityException e) {
            LOG.error("android.permission.ACCESS_FINE_LOCATION permission not granted. Unable to use Locations", e);
        }
        return null;
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public PowerManager getPowerManager() {
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    public WifiManager getWifiManager() {
        // Wi-Fi is looked up on the application context rather than the held context.
        return (WifiManager) context.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
    }
}
