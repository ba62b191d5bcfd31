/*
 * Base for broadcast receivers that hand location intents to a subclass on a background thread.
 * onReceive calls goAsync and starts a named thread. That thread optionally sets up components,
 * runs the subclass's handleIntent, waits up to nine seconds on the returned future and then
 * finishes the pending result. Subclasses call publishLocation to feed a fix to the SDK location
 * provider, and processLocation to have the lazily created GeofenceManager place geofences around
 * that fix.
 */
package com.zalsavo.faar.service.location.sensors.playservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.bootstrap.Bootstrap;
import app.logging.Logger;
import app.logging.LoggerFactory;
import com.ralrelix.internal.util.NamedThreadFactory;
import sdk.core.SdkComponents;
import sdk.core.location.LocationEvent;

import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public abstract class LocationBroadcastReceiver extends BroadcastReceiver {

    private GeofenceManager geofenceManager;
    private ThreadFactory threadFactory;
    private String threadName;
    /**
     * When true, the worker thread runs Bootstrap.setupComponents before handling the intent; the
     * one-argument constructor always sets it true.
     */
    private boolean useWakeLock;
    private static final Logger LOG = LoggerFactory.getLogger(LocationBroadcastReceiver.class.getName());

    public LocationBroadcastReceiver(String threadName) {
        this(threadName, true);
    }

    protected LocationBroadcastReceiver(String threadName, boolean useWakeLock) {
        this.threadName = threadName;
        this.useWakeLock = useWakeLock;
    }


    /**
     * May return null when there is nothing to wait for; a non-null future is waited on for at
     * most 9000 ms.
     */
    protected abstract Future<Boolean> handleIntent(Context context, Intent intent);

    protected static void publishLocation(Location location) {
        LocationEvent locationEvent = new LocationEvent(location);
        SdkComponents.get().locationModule.getLocationProvider().updateLocation(locationEvent);
    }

    protected final Future<Boolean> processLocation(Context context, Location location) {
        return getGeofenceManager(context).addGeofenceAround(location);
    }

    /**
     * Created on first use with the Context of the current broadcast and reused by this receiver
     * instance afterwards.
     */
    final GeofenceManager getGeofenceManager(Context context) {
        if (this.geofenceManager == null) {
            this.geofenceManager = new GeofenceManager(context);
        }

        return this.geofenceManager;
    }

    // Handles the intent on a worker thread and keeps the broadcast alive until it is done.
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // goAsync has to be called on the receiving thread before onReceive returns; the finally
        // block below always calls finish, whether handling succeeds, throws or times out.
        final PendingResult pendingResult = goAsync();
        if (this.threadFactory == null) {
            this.threadFactory = new NamedThreadFactory(this.threadName, "{0}-{1}");
        }

        this.threadFactory.newThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (LocationBroadcastReceiver.this.useWakeLock) {
                        Bootstrap.setupComponents(context);
                    }

                    Future<Boolean> future = LocationBroadcastReceiver.this.handleIntent(context, intent);
                    if (future != null) {
                        // A timeout here throws, lands in the catch, and the broadcast is still
                        // finished.
                        future.get(9000L, TimeUnit.MILLISECONDS);
                    }
                } catch (Exception e) {
                    Logger logger = LOG;
                } finally {
                    pendingResult.finish();
                }

            }
        }).start();
    }
}
