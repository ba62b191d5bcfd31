/*
 * Shared base for the Play services location helpers. It keeps the application Context and
 * supplies an already-completed false future for early exits. startTimedTask bridges a pending
 * future into a SettableFuture on a separate thread with a five-second limit. It also builds a
 * LocationUpdateRequester lazily, so that geofence rebuilding can ask for fresh location updates.
 */
package com.zalsavo.faar.service.location.sensors.playservices;

import android.content.Context;

import app.bootstrap.Components;
import app.logging.Logger;
import app.logging.LoggerFactory;
import com.ralrelix.internal.util.AsyncFutureBuilder;
import com.ralrelix.internal.util.SettableFuture;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.util.concurrent.Future;

abstract class LocationServiceBase {

    private LocationUpdateRequester requester;
    protected Context context;
    private static final Logger LOG = LoggerFactory.getLogger(LocationServiceBase.class.getName());

    LocationServiceBase(Context context) {
        // Keeping the application Context avoids holding on to a short-lived Context such as the
        // one passed to a receiver.
        this.context = context.getApplicationContext();
    }

    /**
     * Lets callers return a Future right away when no work is started; it already holds FALSE.
     */
    protected static Future<Boolean> completedFalseFuture() {
        SettableFuture<Boolean> booleanFuture = new SettableFuture<>();
        booleanFuture.setValue(Boolean.FALSE);
        return booleanFuture;
    }

    /**
     * Reads the Context from Components rather than this.context, so Components must already be
     * set up.
     */
    protected static FusedLocationProviderClient getLocationClient() {
        return LocationServices.getFusedLocationProviderClient(Components.get().services.context);
    }

    // Waits up to five seconds for the given future and passes its outcome on to the result.
    protected final void startTimedTask(final SettableFuture<Boolean> result, Future<Boolean> future, String name) {
        AsyncFutureBuilder.ResultCallback timeoutCallback = new AsyncFutureBuilder.ResultCallback() {
            // The wrapped future's Boolean is copied into result as is.
            @Override
            public final void onSuccess(Object value) {
                Boolean valueBoolean = (Boolean) value;
                Logger logger = LOG;
                result.setValue(valueBoolean);
            }

            // An error reported by the builder completes the result with false, so anyone waiting
            // on it gets an answer.
            @Override
            public final void onError(Exception exception) {
                Logger logger = LOG;
                exception.getMessage();
                result.setValue(false);
            }
        };
        AsyncFutureBuilder asyncFutureBuilder = new AsyncFutureBuilder<>();
        asyncFutureBuilder.name = name;
        asyncFutureBuilder.timeoutMillis = 5000L;
        asyncFutureBuilder.future = future;
        asyncFutureBuilder.callback = timeoutCallback;
        asyncFutureBuilder.startThread().start();
    }

    /**
     * Created once per instance; GeofenceManager uses it when rebuilding geofences after an error.
     */
    protected final LocationUpdateRequester getRequester() {
        if (requester == null) {
            requester = new LocationUpdateRequester(context);
        }
        return requester;
    }
}
