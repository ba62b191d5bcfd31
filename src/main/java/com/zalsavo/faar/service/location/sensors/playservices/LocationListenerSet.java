/*
 * Acts as the SDK's location provider, passing location events on to listeners held in a weak
 * collection. updateLocation drops fixes whose accuracy is 450 or more and passes the rest to
 * every listener. getLastKnownLocation queries the fused client synchronously, waiting at most one
 * second per step, and also notifies listeners of what it finds. notifyListeners iterates while
 * holding this object's monitor and catches each listener's exceptions.
 */
package com.zalsavo.faar.service.location.sensors.playservices;

import android.location.Location;

import app.bootstrap.Components;
import app.logging.DebugLogger;
import app.logging.DebugLoggerFactory;
import app.logging.Logger;
import app.logging.LoggerFactory;
import com.ralrelix.android.util.WeakCollection;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationServices;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import sdk.core.location.LocationEvent;
import sdk.core.location.LocationListener;
import sdk.core.location.provider.LocationProvider;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LocationListenerSet extends WeakCollection<LocationListener> implements LocationProvider {
    private static final Logger LOG = LoggerFactory.getLogger(LocationListenerSet.class.getName());
    private static final DebugLogger DEBUG_LOG = DebugLoggerFactory.getLogger(LocationListenerSet.class.getName());

    // Waits up to one second for a task to complete and returns its result, if successful.
    private final class BlockingResultWaiter<T> implements OnCompleteListener<T> {
        private Task<T> task;
        private CountDownLatch latch;

        BlockingResultWaiter(Task<T> task) {
            this.task = task;
            this.latch = new CountDownLatch(1);
            // Registers itself on the task in the constructor, so the latch is released as soon as
            // onComplete is invoked.
            task.addOnCompleteListener(this);
        }

        @Override
        public final void onComplete(Task<T> completedTask) {
            latch.countDown();
        }

        /**
         * When task.isComplete() already holds, no waiting happens; otherwise the latch wait ends after
         * 1000 ms even if onComplete is never called.
         */
        public final T await() {
            if (!task.isComplete()) {
                try {
                    latch.await(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Logger logger = LOG;
                    Thread.currentThread().interrupt();
                }
            }

            // Returns task.getResult() only when both task.isComplete() and task.isSuccessful() hold; otherwise returns null,
            // which callers treat as no data.
            return task.isComplete() && task.isSuccessful() ? task.getResult() : null;
        }
    }

    private void notifyListeners(LocationEvent event) {
        // Iterating under this object's lock keeps a single pass consistent. Each listener's
        // exception is logged and skipped, so one failing listener does not stop the others.
        synchronized (this) {
            Iterator<LocationListener> iterator = this.iterator();

            while (iterator.hasNext()) {
                LocationListener listener = iterator.next();

                try {
                    listener.onLocation(event);
                } catch (Exception e) {
                    DEBUG_LOG.log("Listener failed {}", listener, e);
                }
            }
        }
    }

    @Override
    public final LocationEvent getLastKnownLocation() {
        // Makes two sequential waits: availability first, then the last location only if
        // availability is reported true. The calling thread can block for about two seconds in the
        // worst case.
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(Components.get().services.context);
        LocationEvent event = null;
        if (client != null) {
            Task task = client.getLocationAvailability();
            BlockingResultWaiter waiter = new BlockingResultWaiter(task);
            Object result = waiter.await();
            LocationAvailability availability = (LocationAvailability) result;
            if (availability != null && availability.isLocationAvailable()) {
                task = client.getLastLocation();
                waiter = new BlockingResultWaiter(task);
                result = waiter.await();
                Location location = (Location) result;
                if (location != null) {
                    event = new LocationEvent(location);
                }
            }
        }

        // Listeners receive the last known location without the accuracy filter that
        // updateLocation applies.
        if (event != null) {
            notifyListeners(event);
        }

        return event;
    }

    // Passes the event on only if it is accurate enough.
    @Override
    public final LocationEvent updateLocation(LocationEvent event) {
        LocationEvent result = event;
        if (event != null) {
            // The threshold is strict: an accuracy of 449.9 passes, while 450.0 is dropped and the
            // caller gets null. A null event is returned as null without notifying anyone.
            boolean accurate = event.accuracy < 450.0F;
            if (accurate) {
                notifyListeners(event);
            } else {
                result = null;
            }
        }

        return result;
    }

    @Override
    public final void addListener(LocationListener listener) {
        add(listener);
    }
}
