/*
 * Shared base for GMS location clients. Each LocationCallTask subclass supplies buildTask. call()
 * first checks location permission, then starts the request and chains ApiResultHandler so success
 * and failure are both recorded. Every subclass and task writes the one static locationPermitted
 * flag: it becomes false on any permission or request failure and takes the call's
 * checksPermission value on success. Tasks are chained by passing one as another's continuation;
 * then() rethrows an earlier failure before starting its own call.
 */
package app.geofence;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import sdk.impl.core.container.AppContext;
import app.logging.Logger;

import java.util.concurrent.Callable;

/**
 * Base class for API clients
 */
public abstract class LocationManagerBase {

  /**
   * Written by call(), ApiResultHandler and GeofenceTask without any lock; isLocationPermitted
   * also rechecks the live permission before reading it.
   */
  public static boolean locationPermitted = false;

  /**
   * Callable call to the GMS API
   *
   * @param <I> ignored input type
   * @param <O> output type of the call
   */
  public abstract class LocationCallTask<I, O> implements Callable<Task<O>>, Continuation<I, Task<O>> {

    /**
     * When false, a successful call sets locationPermitted to false, so only calls that verify
     * permission can mark location as permitted.
     */
    public final boolean checksPermission;

    public LocationCallTask() {
      this(true);
    }

    public LocationCallTask(boolean checksPermission) {
      this.checksPermission = checksPermission;
    }

    /**
     * Bound to this class as the continuation translation of a callback to Task
     */
    @Override
    public Task<O> then(Task<I> task) throws Exception {
      // getResult throws if the preceding task failed, which fails this continuation and stops the
      // chain before call() starts.
      task.getResult();
      return call();
    }

    /**
     * Builds and starts the GMS API request, while adding functionality to inspect results from the future
     *
     * @return Task encapsulating progress of the call
     */
    @Override
    public Task<O> call() {
      if (!AppContext.getInstance().permissionChecker.hasLocationPermission()) {
        LOG.warn("Client action cancelled - location permission not granted");
        locationPermitted = false;
        return Tasks.forException(new IllegalStateException("Location permission not granted"));
      }
      // Exceptions thrown while buildTask runs synchronously become failed tasks, so callers
      // always get a Task back and never an exception.
      try {
        return buildTask().continueWithTask(new ApiResultHandler<>(this));
      } catch (SecurityException e) {
        LOG.warn("ACCESS_FINE_LOCATION seems to have been revoked", e);
        locationPermitted = false;
        return Tasks.forException(e);
      } catch (Exception e) {
        LOG.error("Caught exception while making Geofencing request", e);
        locationPermitted = false;
        return Tasks.forException(e);
      }
    }

    /**
     * Handles a failure of the call
     *
     * @param e exception from the future
     * @return Task encapsulating future error state
     */
    public Task<O> onFailure(RuntimeExecutionException e) {
      // Unwraps the cause so later handlers see the original exception, such as an ApiException,
      // instead of the wrapper.
      return Tasks.forException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
    }

    /**
     * Called to prepare the API call
     *
     * @return the future in Task form that encapsulates the call process
     */
    public abstract Task<O> buildTask();
  }

  /**
   * Gets an instance of the GMS geofencing API, initialized with this app's context
   *
   * @return GeofencingClient instance
   */
  public GeofencingClient getLocationClient() {
    return LocationServices.getGeofencingClient(AppContext.getInstance().platform.context);
  }

  public synchronized boolean isLocationPermitted() {
    // Only lowers the cached flag when permission has been revoked; it never sets it back to true.
    if(!AppContext.getInstance().permissionChecker.hasLocationPermission())
      locationPermitted = false;
    return locationPermitted;
  }

  public static final Logger LOG = new Logger(LocationManagerBase.class.getName());
}
