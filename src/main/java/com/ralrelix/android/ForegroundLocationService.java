/*
 * Runs a foreground service that, while a client is bound, requests location updates about once
 * per second and fans each result out to callbacks added through the returned binder. onCreate
 * makes the provider client and the callback list. onBind checks permissions, enters the
 * foreground with the subclass's notification, and starts one request whose callback walks the
 * list. onUnbind empties the list and removes that request. currentCallback marks whether a
 * request is active, so repeated start or stop calls only log and return.
 */
package com.ralrelix.android;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import sdk.impl.core.listeners.ListenerIterator;
import sdk.impl.core.listeners.ListenerList;
import sdk.impl.core.logging.Logger;
import sdk.impl.core.logging.TaggedLogger;

import java.util.concurrent.TimeUnit;

/**
 * <p>Foreground service that, while bound, requests high-frequency updates from the fused location
 * provider and forwards them to the callbacks added through its binder.</p>
 *
 * <p>Binding requires the ACCESS_FINE_LOCATION permission and, from Android P on, the
 * FOREGROUND_SERVICE permission. Subclasses supply the notification shown while the service
 * runs in the foreground and its notification ID.</p>
 */
public abstract class ForegroundLocationService extends Service {
    private static final Logger logger = new Logger(ForegroundLocationService.class.getName());
    private static final TaggedLogger errorLogger = new TaggedLogger(ForegroundLocationService.class.getName());
    /**
     * Created in onCreate; every request and every removal goes through it.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * Set when a request is made and cleared as soon as removal is requested, without waiting for
     * the removal's result.
     */
    private LocationCallback currentCallback;

    /**
     * Filled by bound clients through LocationBinder and emptied on unbind.
     */
    private ListenerList<LocationCallback> callbackRegistry;

    /**
     * The returned callback is the only one registered with the provider. It forwards each
     * availability change and result to every callback in the registry, reading the current
     * element and advancing the iterator before calling that listener.
     */
    private LocationCallback createLocationCallback() {
        return new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                ListenerIterator iterator = (ListenerIterator) callbackRegistry.iterator();
                while (iterator.hasNext()) {
                    Object listener = iterator.nextElement;
                    iterator.advance();
                    ((LocationCallback) listener).onLocationAvailability(locationAvailability);
                }
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                ListenerIterator iterator = (ListenerIterator) callbackRegistry.iterator();
                while (iterator.hasNext()) {
                    Object listener = iterator.nextElement;
                    iterator.advance();
                    ((LocationCallback) listener).onLocationResult(locationResult);
                }
            }
        };
    }

    /**
     * Both intervals get the same value. For example, secondsInterval 1 gives 1000 ms for each, so
     * updates are neither requested slower nor delivered faster than that.
     */
    private LocationRequest createLocationRequest(long secondsInterval) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(TimeUnit.SECONDS.toMillis(secondsInterval)); //interval
        locationRequest.setFastestInterval(TimeUnit.SECONDS.toMillis(secondsInterval)); //fastest interval
        locationRequest.setPriority(100); // high accuracy

        return locationRequest;
    }

    /**
     *
     * This returns the notification id to be associated with the foreground service.
     *
     * @return notificationId a notification ID correlated with each foreground service.
     */
    public abstract int getNotificationId();

    /**
     *
     * This creates a notification to be called as part of calling the {@link #startForeground(int, Notification)}
     * method.
     *
     * @return notification, returns a fully formed notification.
     */
    public abstract Notification createNotification();

    static void onRemoveSuccess(Void success) {
        errorLogger.delegate.debug("Location request removed", new Object[0]);
    }

    static void onRequestSuccess(Void success) {
        errorLogger.delegate.info("High-Frequency Location Monitoring request succeeded", new Object[0]);
    }

    /**
     * Leaves the foreground and removes the notification. currentCallback keeps its value, so
     * stopIntenseMonitoring still issues a removal at unbind.
     */
    private void onRequestFailure(Exception e) {
        errorLogger.delegate.warn("High-Frequency Location Monitoring request failed", e);
        stopForeground(true);
    }

    @SuppressLint("InlinedApi")
    private void startForegroundMonitoring() {
        Notification notification = createNotification();
        // From Android Q on, the location foreground-service type is passed to startForeground.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            startForeground(getNotificationId(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        }
        else {
            startForeground(getNotificationId(), notification);
        }
    }

    private void stopIntenseMonitoring() {
        if (currentCallback == null) {
            logger.warn("Foreground Location Monitoring already stopped");
            return;
        }

        logger.info("Stopping Intense Location Monitoring");
        locationClient.removeLocationUpdates(currentCallback)
                .addOnSuccessListener(ForegroundLocationService::onRemoveSuccess)
                .addOnFailureListener(e -> {
                    logger.warn("Location removal failed", e);
                });
        // Cleared right after removal is requested, so a later start can proceed even if that
        // removal fails.
        currentCallback = null;
    }

    private void startIntenseMonitoring(LocationCallback locationCallback) {
        if (currentCallback != null) {
            logger.warn("Foreground Location Monitoring has already been started");
            return;
        }

        currentCallback = locationCallback;
        logger.info("Requesting high-frequency location updates");
        // The callback is recorded before the request completes, so a second start while it is
        // pending returns early. Results are delivered on the main looper.
        locationClient.requestLocationUpdates(createLocationRequest(1), currentCallback, Looper.getMainLooper())
                .addOnSuccessListener(ForegroundLocationService::onRequestSuccess)
                .addOnFailureListener((e) -> onRequestFailure(e));
    }

    @Override
    public void onCreate() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        callbackRegistry = new ListenerList<>();
    }

    public class LocationBinder extends Binder {
        public void addListener(LocationCallback listener) {
            callbackRegistry.add(listener);
        }
    }

    // Service

    @Override
    public IBinder onBind(Intent intent) {
        // Without fine location, or from P on without FOREGROUND_SERVICE, null is returned. The
        // client then gets no binder, and neither foreground mode nor updates are started.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) && (ContextCompat.checkSelfPermission(this, Manifest.permission.FOREGROUND_SERVICE) != PackageManager.PERMISSION_GRANTED))) {
            logger.warn("ForegroundLocationService allowed to bind without ACCESS_FINE_LOCATION or FOREGROUND_SERVICE permission");
            return null;
        }

        // Foreground mode is entered before updates are requested.
        startForegroundMonitoring();
        startIntenseMonitoring(createLocationCallback());
        return new LocationBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        ListenerList<LocationCallback> registry = callbackRegistry;
        synchronized (registry) {
            // The registry is cleared under its own lock; the provider callback is removed right
            // after.
            if (registry.listeners.size() > 0) {
                registry.listeners.clear();
            }
        }
        stopIntenseMonitoring();
        // Returning false tells the system not to call onRebind when clients bind again.
        return false;
    }
}
