/*
 * Places and removes a pair of geofences around the latest location. addGeofenceAround and
 * removeGeofences both go through addGeofences, which issues the client call, records the static
 * geofenceActive flag and completes a future from the task's outcome. A failed add is retried
 * through handleGeofenceError. For two status codes, that method removes all geofences and, once
 * removal succeeds, requests fresh location updates, so the next fix from FusedLocationReceiver
 * places new geofences. Every wait on an intermediate future goes through a five-second timed
 * thread.
 */
package com.zalsavo.faar.service.location.sensors.playservices;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;

import app.bootstrap.Components;
import app.logging.Logger;
import app.logging.LoggerFactory;
import com.ralrelix.internal.util.AsyncFutureBuilder;
import com.ralrelix.internal.util.SettableFuture;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Future;

public class GeofenceManager extends LocationServiceBase {
    /**
     * Static and shared across instances. It is set when the client call is issued, before the
     * outcome is known, and cleared by any failure or when settings are disabled.
     */
    private static boolean geofenceActive;
    private static final Logger LOG3 = LoggerFactory.getLogger(GeofenceManager.class.getName());

    // Performs the actual add or remove call on the geofencing client.
    private interface GeofenceRequestAction {
        Task<Void> execute(GeofencingClient client, PendingIntent pendingIntent);
    }

    /**
     * Both geofences share the same expiry and transition settings; only the radius and the
     * request ID differ.
     */
    private static Geofence buildGeofence(Location location, int radius, String id) {
        Geofence.Builder geofenceBuilder = new Geofence.Builder();
        location.getLatitude();
        location.getLongitude();
        geofenceBuilder.setCircularRegion(location.getLatitude(), location.getLongitude(), radius);
        geofenceBuilder.setRequestId(id);
        geofenceBuilder.setExpirationDuration(-1L);
        geofenceBuilder.setTransitionTypes(3);
        return geofenceBuilder.build();
    }

    public GeofenceManager(Context context) {
        super(context);
    }

    /**
     * Two circles share one centre: a 50 m circle with ID tight_geofence and a 2250 m circle with
     * ID safety_geofence. If build throws IllegalArgumentException, null is returned and passed to
     * the client as the request.
     */
    private static GeofencingRequest buildGeofenceRequest(Location location) {
        GeofencingRequest.Builder geofenceRequestBuilder = new GeofencingRequest.Builder();
        location.getLatitude();
        location.getLongitude();
        Geofence nearGeofence = buildGeofence(location, 50, "tight_geofence");
        geofenceRequestBuilder.addGeofence(nearGeofence);
        Geofence farGeofence = buildGeofence(location, 2250, "safety_geofence");
        geofenceRequestBuilder.addGeofence(farGeofence);
        geofenceRequestBuilder.setInitialTrigger(2);

        try {
            return geofenceRequestBuilder.build();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Despite its name, this also performs removals: the action picks the client call, and
     * geofenceActivateValue is what geofenceActive becomes once that call is issued.
     * retryOnFailure is true only for adds, so a failed removal never starts another rebuild and
     * cannot loop.
     */
    private Future<Boolean> addGeofences(boolean geofenceActivateValue, boolean retryOnFailure, GeofenceRequestAction action) {
        if (Components.get().settings.isEnabled()) {
            GeofencingClient geofencingClient = LocationServices.getGeofencingClient(Components.get().services.context);
            PendingIntent geofencePendingIntent = GeofenceReceiver.getGeofencePendingIntent(context);

            try {
                // A SecurityException thrown here skips the future setup and falls through to the
                // false result below.
                Task<Void> geofenceTask = action.execute(geofencingClient, geofencePendingIntent);
                geofenceActive = geofenceActivateValue;
                SettableFuture<Boolean> booleanFuture = new SettableFuture<>();
                geofenceTask.addOnCompleteListener(new GeofenceResultListener(booleanFuture, retryOnFailure));
                return booleanFuture;
            } catch (SecurityException e) {
            }
        }
        geofenceActive = false;
        return LocationServiceBase.completedFalseFuture();
    }
    /**
     * The returned future becomes true only if removal succeeds and the follow-up location request
     * then succeeds; any other status code gives false straight away. For example, a failed add
     * with status 1001 removes the geofences, waits up to 5000 ms for that, and then asks for
     * location updates.
     */
    final Future<Boolean> handleGeofenceError(int errorCode) {
        String geofenceErrorMessage = GeofenceStatusCodes.getStatusCodeString(errorCode);
        // Only these two status codes lead to the geofences being removed and built again.
        if (errorCode != 1001 && errorCode != 1002) {
            return LocationServiceBase.completedFalseFuture();
        }
        SettableFuture<Boolean> geofenceFuture = new SettableFuture<>();
        Future<Boolean> removeGeofenceFuture = removeGeofences();
        RebuildGeofenceListener geofenceListener = new RebuildGeofenceListener(geofenceFuture);
        AsyncFutureBuilder asyncFutureBuilder = new AsyncFutureBuilder<>();
        asyncFutureBuilder.name = "rebuildGeofence";
        asyncFutureBuilder.timeoutMillis = 5000L;
        asyncFutureBuilder.future = removeGeofenceFuture;
        asyncFutureBuilder.callback = geofenceListener;
        asyncFutureBuilder.startThread().start();
        return geofenceFuture;
    }

    /**
     * Completes the addGeofences future once the client task has finished, using the task's result
     * read through getResult(ApiException.class).
     */
    private final class GeofenceResultListener implements OnCompleteListener<Void> {
        private SettableFuture<Boolean> future;
        private boolean retryOnFailure;

        GeofenceResultListener(SettableFuture<Boolean> future, boolean retryOnFailure) {
            this.future = future;
            this.retryOnFailure = retryOnFailure;
        }

        /**
         * Reaching setValue(TRUE) means getResult returned without throwing. Any exception clears
         * geofenceActive, and only an ApiException on an add leads to a retry.
         */
        @Override
        public final void onComplete(Task<Void> geofenceTask) {
            try {
                Void geofenceResult = geofenceTask.getResult(ApiException.class);
                future.setValue(Boolean.TRUE);
                Logger logger = LOG3;
            } catch (ApiException apiException) {
                Logger logger = LOG3;
                apiException.getStatusCode();
                geofenceActive = false;
                // The future is not completed here; startTimedTask completes it later, so a caller
                // waiting on an add sees the outcome of the rebuild.
                if (retryOnFailure) {
                    Future<Boolean> retryOnFailureFuture = handleGeofenceError(apiException.getStatusCode());
                    startTimedTask(this.future, retryOnFailureFuture, "geofencingError");
                } else {
                    future.setValue(Boolean.FALSE);
                }

            } catch (RuntimeExecutionException executionException) {
                Logger logger = LOG3;
                geofenceActive = false;
                future.setValue(Boolean.FALSE);
            } catch (Exception exception) {
                Logger logger = LOG3;
                geofenceActive = false;
                future.setValue(Boolean.FALSE);
            }

        }
    }

    /**
     * Receives the outcome of removeGeofences on the rebuild thread. True leads to a new location
     * request, whose outcome completes the rebuild future through another five-second wait. False
     * or an error completes it with false.
     */
    private final class RebuildGeofenceListener implements AsyncFutureBuilder.ResultCallback {
        private SettableFuture<Boolean> future;

        RebuildGeofenceListener(SettableFuture<Boolean> future) {
            this.future = future;
        }

        @Override
        public final void onSuccess(Object value) {
            boolean removed = (Boolean) value;
            Logger logger = LOG3;
            if (removed) {
                Future<Boolean> requestLocationFuture;
                requestLocationFuture = getRequester().requestLocation();
                if (requestLocationFuture == null) {
                    Logger nullLogger = LOG3;
                }

                startTimedTask(this.future, requestLocationFuture, "requestLocation");
            } else {
                this.future.setValue(Boolean.FALSE);
            }

        }

        @Override
        public final void onError(Exception exception) {
            Logger logger = LOG3;
            this.future.setValue(Boolean.FALSE);
        }
    }

    /**
     * A null location gives false without touching the client. The request is only built inside
     * execute, which runs only when settings are enabled.
     */
    final synchronized Future<Boolean> addGeofenceAround(final Location location) {
        if (location == null) {
            return LocationServiceBase.completedFalseFuture();
        } else {
            return addGeofences(true, true, new GeofenceRequestAction() {
                @Override
                public final Task<Void> execute(GeofencingClient client, PendingIntent pendingIntent) {
                    return client.addGeofences(buildGeofenceRequest(location), pendingIntent);
                }
            });
        }
    }

    /**
     * Removes every geofence registered with the receiver's PendingIntent; geofenceActive is set
     * false as soon as the call is issued, and a failure is never retried.
     */
    public final synchronized Future<Boolean> removeGeofences() {
        return addGeofences(false, false, new GeofenceRequestAction() {
            @Override
            public final Task<Void> execute(GeofencingClient client, PendingIntent pendingIntent) {
                return client.removeGeofences(pendingIntent);
            }
        });
    }

    /**
     * As with isRequestInProgress, disabled settings force the flag false before it is read.
     */
    public final synchronized boolean isGeofenceActive() {
        if (!Components.get().settings.isEnabled()) {
            geofenceActive = false;
        }

        return geofenceActive;
    }
}
