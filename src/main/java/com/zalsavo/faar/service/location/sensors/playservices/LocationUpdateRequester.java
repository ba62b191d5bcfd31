/*
 * Starts and stops fused location updates that are delivered to FusedLocationReceiver.
 * requestLocation first checks location settings for a request with a 30-minute interval and a
 * 1-minute fastest interval. Only when that check succeeds does it request the updates, passing
 * the outcome into the returned future through startTimedTask. A static requestInProgress flag is
 * set when a request starts. It is cleared on any failure callback, on removal, or whenever the
 * SDK settings report disabled.
 */
package com.zalsavo.faar.service.location.sensors.playservices;

import android.app.PendingIntent;
import android.content.Context;

import app.bootstrap.Components;
import app.logging.Logger;
import app.logging.LoggerFactory;
import com.ralrelix.internal.util.SettableFuture;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class LocationUpdateRequester extends LocationServiceBase {
    /**
     * Static, so it is shared by every requester instance, including the ones GeofenceManager
     * creates.
     */
    private static volatile boolean requestInProgress;
    static final Logger LOG2 = LoggerFactory.getLogger(LocationUpdateRequester.class.getName());
    private static final long updateIntervalMillis;
    private static final long fastestIntervalMillis;


    /**
     * Base for the task listeners: its onFailure method handles the failure side, and subclasses supply
     * onSuccess.
     */
    abstract class ResultCallback<T> implements OnFailureListener, OnSuccessListener<T> {

        private SettableFuture<Boolean> future;

        ResultCallback(String name, SettableFuture<Boolean> future) {
            this.future = future;
        }

        /**
         * Any failure clears requestInProgress and completes the future with false.
         */
        @Override
        public void onFailure(Exception exception) {
            requestInProgress = false;
            // The future may be null; then only the flag is cleared.
            if (future != null) {
                future.setValue(Boolean.FALSE);
            }
            Logger logger = LOG2;
        }
    }

    public LocationUpdateRequester(Context context) {
        super(context);
    }
    /**
     * Static helper that takes the requester explicitly because it needs that requester's Context
     * for the PendingIntent. With settings disabled, it clears the flag and returns a completed
     * false future without calling the client.
     */
    private static Future<Boolean> requestFusedLocationUpdates(LocationUpdateRequester requester, LocationRequest locationRequest) {
        if (Components.get().settings.isEnabled()) {
            FusedLocationProviderClient fusedClient = getLocationClient();
            PendingIntent pendingIntent = FusedLocationReceiver.getLocationPendingIntent(requester.context);
            SettableFuture<Boolean> booleanFutureSuccess = new SettableFuture<>();
            Task<Void> fusedTask = fusedClient.requestLocationUpdates(locationRequest, pendingIntent);
            // The same future is passed as both the failure target and the success result, so
            // either outcome completes it.
            addCallbacks(fusedTask, new SuccessCallback(requester, "FusedLocationProviderClient", booleanFutureSuccess, booleanFutureSuccess));
            return booleanFutureSuccess;
        } else {
            requestInProgress = false;
            return completedFalseFuture();
        }
    }
    /**
     * The same callback object is registered on the task through both addOnSuccessListener and addOnFailureListener.
     */
    private static <T> void addCallbacks(Task<T> task, ResultCallback<T> callback) {
        task.addOnSuccessListener(callback);
        task.addOnFailureListener(callback);
    }

    // Checks the location settings first and only then asks for fused location updates.
    public final Future<Boolean> requestLocation() {
        if (Components.get().settings.isEnabled()) {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(100);
            locationRequest.setInterval(updateIntervalMillis);
            locationRequest.setFastestInterval(fastestIntervalMillis);
            SettableFuture<Boolean> booleanFuture = new SettableFuture<>();
            LocationSettingsRequest.Builder locationSettingsBuilder = new LocationSettingsRequest.Builder();
            locationSettingsBuilder.addLocationRequest(locationRequest);
            Task settingsTask = LocationServices.getSettingsClient(Components.get().services.context).checkLocationSettings(locationSettingsBuilder.build());
            // Set before the callbacks are registered, so a failure reported later clears it
            // again.
            requestInProgress = true;
            addCallbacks(settingsTask, new ResultCallback("SettingsClient", booleanFuture) {
                @Override
                public final void onSuccess(Object result) {
                    // Runs only after the settings check succeeds. booleanFuture then takes the
                    // update request's outcome, or false if the timed task reports an error.
                    Future fusedFuture = requestFusedLocationUpdates(LocationUpdateRequester.this, locationRequest);
                    LocationUpdateRequester.this.startTimedTask(booleanFuture, fusedFuture, "locationRequest");
                }
            });
            return booleanFuture;
        }

        // Reached only when settings are disabled: the flag is cleared and the caller gets false
        // immediately.
        requestInProgress = false;

        return completedFalseFuture();
    }

    public final Future<Boolean> removeLocationUpdates() {
        FusedLocationProviderClient client = getLocationClient();
        PendingIntent intent = FusedLocationReceiver.getLocationPendingIntent(this.context);
        SettableFuture<Boolean> booleanFuture = new SettableFuture<>();
        Task<Void> task = client.removeLocationUpdates(intent);
        // The flag is cleared as soon as removal is issued, before its outcome is known.
        requestInProgress = false;
        addCallbacks(task, new ResultCallback<Void>("SettingsClient", booleanFuture) {
            @Override
            public final void onSuccess(Void v1) {
                Logger logger = LOG2;
                booleanFuture.setValue(Boolean.TRUE);
            }
        });
        return booleanFuture;
    }

    /**
     * Reading the flag also resets it when settings are disabled, so a true left over from an
     * earlier request is not reported.
     */
    public final synchronized boolean isRequestInProgress() {
        if (!Components.get().settings.isEnabled()) {
            requestInProgress = false;
        }

        return requestInProgress;
    }

    static {
        // 30 minutes gives 1,800,000 ms between updates, and 1 minute gives a floor of 60,000 ms
        // between updates.
        TimeUnit unit = TimeUnit.MINUTES;
        updateIntervalMillis = unit.toMillis(30L);
        fastestIntervalMillis = unit.toMillis(1L);
    }
}
