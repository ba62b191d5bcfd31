/*
 * Fetches the last known location through Google Play services location APIs and hands accepted
 * locations to every registered LocationListener2. getLastLocation waits on two tasks in turn,
 * each through a TaskAwaiter, and notifies listeners only when a location came back.
 * validateLocation filters incoming locations by accuracy before notifying.
 */
package app.geofence;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.FusedLocationProviderClient;

import app.logging.Logger;
import app.logging.TaggedLogger;
import sdk.impl.core.container.AppContext;
import app.tracking.LocationCallback;
import app.location.DeviceLocation;
import app.location.LocationListener2;
import app.listeners.ListenerIterator;
import app.listeners.ListenerList;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Provides the last known location and passes it on to the registered listeners. */
public class LocationProvider extends ListenerList<LocationListener2> implements LocationCallback {

    public static final Logger LOG = new Logger(LocationProvider.class.getName());
    public static final TaggedLogger LISTENER_LOG = new TaggedLogger(LocationProvider.class.getName());

    @Override
    public DeviceLocation getLastLocation() {
        Context context = AppContext.getInstance().platform.context;
        FusedLocationProviderClient locationProviderClient = LocationServices.getFusedLocationProviderClient(context);

        DeviceLocation deviceLocation = null;

        // Each wait lasts at most 1000 ms, so a call can block about two seconds when both tasks
        // are slow; the location task starts only when the availability result is non-null and its
        // check passes.
        if (locationProviderClient != null) {
            Task<LocationAvailability> task = locationProviderClient.getLocationAvailability();
            TaskAwaiter<LocationAvailability> taskAwaiter = new TaskAwaiter<>(task);
            LocationAvailability locationAvailability = taskAwaiter.awaitResult();
            if (locationAvailability != null && locationAvailability.isLocationAvailable()) {
                Task<Location> locationTask = locationProviderClient.getLastLocation();
                TaskAwaiter<Location> asyncLocation = new TaskAwaiter<>(locationTask);
                Location location = asyncLocation.awaitResult();
                if (location != null) {
                    deviceLocation = new DeviceLocation(location);
                }
            }
        }

        if (deviceLocation != null) {
            notifyListeners(deviceLocation);
        } else {
            LOG.debug("Last location is not present or is out-of-date");
        }

        return deviceLocation;
    }

    @Override
    public DeviceLocation validateLocation(DeviceLocation newLocation) {
        // Null input returns null without notifying; accuracy below 10000 notifies and returns the
        // location, while 10000 or more returns null and notifies no one.
        if (newLocation != null) {
            if (newLocation.accuracy < 10000.0F) {
                notifyListeners(newLocation);
            } else {
                newLocation = null;
            }
        }

        return newLocation;
    }

    @Override
    public void unregisterListener(LocationListener2 listener) {
        removeListener(listener);
    }

    public final void notifyListeners(DeviceLocation location) {
        synchronized (this) {
            // The provider's lock is held for the whole loop, so listeners run under it; a
            // listener's exception is logged and the remaining listeners still run.
            ListenerIterator it = (ListenerIterator) iterator();
            while (it.hasNext()) {
                Object current = it.current;
                it.advance();
                LocationListener2 listener = (LocationListener2) current;
                try {
                    listener.onLocation(location);
                } catch (Exception ex) {
                    LISTENER_LOG.logger.info("Listener failed {}", new Object[]{listener, ex});
                }
            }
        }
    }

    /**
     * Registers itself on the task in the constructor, and its completion callback counts down a
     * one-shot latch that awaitResult waits on.
     */
    public class TaskAwaiter<T> implements OnCompleteListener<T> {
        public Task<T> task;
        public CountDownLatch latch;

        public TaskAwaiter(Task<T> task) {
            this.task = task;
            this.latch = new CountDownLatch(1);
            this.task.addOnCompleteListener(this);
        }

        @Override
        public void onComplete(Task<T> task) {
            latch.countDown();
        }

        public T awaitResult() {
            // The wait is skipped when isComplete() already holds; a timeout or interrupt just falls
            // through, and the result is returned only when isComplete() and isSuccessful() both hold, otherwise null.
            if (!task.isComplete()) {
                try {
                    latch.await(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException ex) {
                    LOG.debug("await for locationAvailability task was interrupted");
                    Thread.currentThread().interrupt();
                }
            }

            if (task.isComplete() && task.isSuccessful()) {
                return task.getResult();
            }
            return null;
        }
    }
}
