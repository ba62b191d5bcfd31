/*
 * Receives geofence transition broadcasts. A normal event publishes the triggering location and
 * places new geofences around it, returning the geofence future. An error event hands its status
 * code to the GeofenceManager, which may remove and rebuild the geofences. The returned future is
 * what the base receiver waits on before finishing the broadcast.
 */
package com.zalsavo.faar.service.location.sensors.playservices;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.logging.LoggerFactory;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;
import java.util.concurrent.Future;

public class GeofenceReceiver extends LocationBroadcastReceiver {

    static {
        LoggerFactory.getLogger(GeofenceReceiver.class.getName());
    }

    public GeofenceReceiver() {
        super("GeofenceRcvr");
    }

    @Override
    protected final Future<Boolean> handleIntent(Context context, Intent intent) {
        Future<Boolean> future = null;
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (!event.hasError()) {
            Location location = event.getTriggeringLocation();
            int transition = event.getGeofenceTransition();
            List<Geofence> geofences = event.getTriggeringGeofences();
            StringBuilder builder = new StringBuilder("[");
            boolean first = true;

            for (Geofence geofence : geofences) {
                if (first) {
                    first = false;
                } else {
                    builder.append(", ");
                }

                builder.append(geofence.getRequestId());
            }

            builder.append("]");
            if (location != null) {
                location.getLatitude();
                location.getLongitude();
                location.getAccuracy();
            }
            Location triggeringLocation = event.getTriggeringLocation();
            // Without a triggering location the method returns null, so the receiver finishes the
            // broadcast without waiting.
            if (triggeringLocation != null) {
                publishLocation(triggeringLocation);
                future = processLocation(context, triggeringLocation);
            }

            return future;
        } else {
            int errorCode = event.getErrorCode();
            // The error path's future becomes true only when the geofences are removed and a new
            // location request succeeds; otherwise it becomes false.
            return super.getGeofenceManager(context).handleGeofenceError(errorCode);
        }
    }

    /**
     * The same class and request code are used each time, so the add and remove calls in
     * GeofenceManager address the same PendingIntent.
     */
    public static PendingIntent getGeofencePendingIntent(Context context) {
        Intent geofenceIntent = new Intent(context, GeofenceReceiver.class);
        return PendingIntent.getBroadcast(context, -2077066550, geofenceIntent, 0x8000000);
    }
}
