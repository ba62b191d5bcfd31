/*
 * The device's last known location for the older screens: the most recent fix of the network and
 * GPS providers, when the app holds a location permission.
 */
package com.brirevio.utilities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.brirevio.application.RadioApplication;

public final class LocationUtils {
    private static LocationUtils instance;

    private final Context context;

    private LocationUtils(Context context) {
        this.context = context;
    }

    public static synchronized LocationUtils getInstance() {
        if (instance == null || instance.context == null) {
            instance = new LocationUtils(RadioApplication.getInstance());
        }
        return instance;
    }

    /** Null without a context, a permission or any fix. */
    public Location getLocation() {
        if (context == null
                || (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
