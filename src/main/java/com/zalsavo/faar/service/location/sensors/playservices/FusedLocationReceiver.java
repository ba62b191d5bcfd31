/*
 * Receives fused location updates delivered through a broadcast PendingIntent. When the intent
 * carries a location result, the last location is published to the SDK provider, and the base
 * class is asked to place geofences around it. The resulting future is returned so onReceive can
 * wait on it. Intents carrying only availability data, or a result with no last location, return
 * null, and the broadcast finishes at once.
 */
package com.zalsavo.faar.service.location.sensors.playservices;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.logging.LoggerFactory;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;

public class FusedLocationReceiver extends LocationBroadcastReceiver {
    /**
     * Formats fix times as local timestamps with a numeric zone offset, using the US locale.
     */
    private static final DateFormat dateFormat;

    public FusedLocationReceiver() {
        super("FusedLocRcvr");
    }

    @Override
    protected final Future<Boolean> handleIntent(Context context, Intent intent) {
        if (LocationResult.hasResult(intent)) {
            LocationResult result = LocationResult.extractResult(intent);
            Location location = result.getLastLocation();
            List<Location> locations = result.getLocations();
            StringBuilder stringBuilder = new StringBuilder("[");

            for (int iterator = 0; iterator < locations.size(); ++iterator) {
                Location loc = locations.get(iterator);
                Date date = new Date(loc.getTime());
                stringBuilder.append(String.format(Locale.US,
                        "{\"lat\":%03.06f, \"lng\":%03.06f, \"acc\":%03.0f, \"ts\":\"%s\"}",
                        Double.valueOf(loc.getLatitude()), Double.valueOf(loc.getLongitude()),
                        Float.valueOf(loc.getAccuracy()), dateFormat.format(date)));
                if (iterator < locations.size() - 1) {
                    stringBuilder.append(",");
                    stringBuilder.append(System.getProperty("line.separator", "\n"));
                }
            }

            stringBuilder.append("]");

            // getLastLocation can be null; in that case nothing is published and null is returned,
            // so onReceive does not wait.
            if (location != null) {
                publishLocation(location);
                return processLocation(context, location);
            }
        } else if (LocationAvailability.hasLocationAvailability(intent)) {
            LocationAvailability availability = LocationAvailability.extractLocationAvailability(intent);
            availability.isLocationAvailable();
        }

        return null;
    }

    /**
     * LocationUpdateRequester builds this PendingIntent for both requesting and removing updates.
     * The same target class and request code are used each time, so both calls refer to the same
     * PendingIntent.
     */
    public static PendingIntent getLocationPendingIntent(Context context) {
        Intent locationUpdateIntent = new Intent(context, FusedLocationReceiver.class);
        return PendingIntent.getBroadcast(context, 108666251, locationUpdateIntent, 0x8000000);
    }

    static {
        LoggerFactory.getLogger(FusedLocationReceiver.class.getName());
        dateFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZ", Locale.US);
    }
}
