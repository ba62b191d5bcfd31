/*
 * Keeps the app's GMS geofences in step with the device location and the configured places, and
 * records the registered request ids in a UuidStore. updateGeofences checks permissions and
 * configuration, then chains RemoveStaleGeofencesTask and AddGeofencesTask over one shared
 * GeofenceRequestFactory. A denied permission or a disabled state clears everything through
 * RemoveGeofencesTask. GeofenceTask subclasses send GMS ApiException failures to handleApiError;
 * for capacity errors it clears all geofences and requests fused location updates again.
 */
package app.geofence;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.os.BuildCompat;

import com.ralrelix.internal.protocol.UserLocationGeofenceMode;
import com.ralrelix.protocol.LocationRequestPriority;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zalsavo.faar.protocol.Location;
import com.zalsavo.faar.protocol.OrganizationPlace;
import com.zalsavo.faar.service.location.sensors.playservices.GeofenceReceiver;

import app.config.ConfigManager;
import sdk.impl.core.container.AppContext;
import app.location.DeviceLocation;
import app.logging.Logger;
import app.logging.TaggedLogger;
import app.permissions.PermissionChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles lifecycle of the Geofencing API client
 */
public class GeofencingClientWrapper extends LocationManagerBase {

  public final PendingIntent pendingIntent;

  public static GeofencingClientWrapper instance;

  public GeofencingClientWrapper(Context context) {
    pendingIntent = createPendingIntent(context);
  }

  /**
   * Synchronized and idempotent: only the first call creates the instance and its PendingIntent,
   * and later calls do nothing.
   */
  public static synchronized void init(Context context) {
    if (instance == null) {
      instance = new GeofencingClientWrapper(context);
    }
  }

  /**
   * Only logs when init has not run, then returns null, so callers must handle null.
   */
  public static GeofencingClientWrapper getInstance() {
    if (instance == null) {
      LOG.error("GeofencingClientWrapper not previously initialized");
    }
    return instance;
  }

  public PendingIntent createPendingIntent(Context context) {
    // FLAG_UPDATE_CURRENT keeps a matching existing intent and updates its extras instead of
    // cancelling it, unlike the fused wrapper. FLAG_MUTABLE must be declared from Android S
    // onward.
    return PendingIntent.getBroadcast(context, -2077066550, new Intent(context, GeofenceReceiver.class),
        BuildCompat.isAtLeastS()
            ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
            : PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * Turns a GeofenceStatusCodes value into a recovery Task. Both too-many errors rebuild,
   * unavailability removes all geofences, and any other code gives a failed task.
   */
  public Task<Void> handleApiError(int errorCode) {
    LOG.warn("Geofencing API error: {}", GeofenceStatusCodes.getStatusCodeString(errorCode));
    switch (errorCode) {
      case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
        throttledLog.logger.info("Too many Geofences have been registered with the Geofencing Client.", new Object[0]);

        // The reserved-region count is logged only when it is positive, as a hint about the likely
        // cause.
        int reserved = AppContext.getInstance().appSettings.getRegionsReservedForApp();
        if (reserved > 0) {
          throttledLog.logger.info("Is the app respecting Regions_Reserved_For_App ({})?", reserved);
        }

        LOG.verbose("Rebuilding geofencing request after GEOFENCE_TOO_MANY_GEOFENCES");
        return rebuildGeofences();

      case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
        throttledLog.logger.info("Too many PendingIntents have been registered with the Geofencing Client.", new Object[0]);
        LOG.verbose("Rebuilding geofencing request after GEOFENCE_TOO_MANY_PENDING_INTENTS");
        return rebuildGeofences();

      case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
        LOG.warn("Geofencing not currently available. Network location provider disabled by user.");
        // Geofences are cleared rather than retried while the service reports geofencing
        // unavailable.
        return removeGeofences();

      default:
        LOG.debug("non-Geofencing API error {} went unhandled.", errorCode);
        // Wraps the raw code in a new ApiException with the same status, so callers can still
        // inspect the code.
        Exception e = new ApiException(new Status(errorCode, GeofenceStatusCodes.getStatusCodeString(errorCode)));
        return Tasks.forException(e);
    }
  }

  /**
   * GMS API call pattern requiring error handling
   * in all downline cases
   */
  public abstract class GeofenceTask extends LocationCallTask<Void, Void> {

    /**
     * RemoveGeofencesTask sets this false. Its own errors then never reach handleApiError, which
     * can itself call removeGeofences.
     */
    public final boolean retryOnError;

    public GeofenceTask() {
      this(true, true);
    }

    public GeofenceTask(boolean checksPermission, boolean retryOnError) {
      super(checksPermission);
      this.retryOnError = retryOnError;
    }

    /**
     * Builds off abstract class {@link LocationCallTask#onFailure(RuntimeExecutionException)}
     * in order to handle api errors
     * @param e exception from the future
     * @return  configured Task
     */
    @Override
    public Task<Void> onFailure(RuntimeExecutionException e) {
      // Only an ApiException carries a status code. Any other failure marks location as not
      // permitted and is unwrapped by the base onFailure.
      if (e.getCause() instanceof ApiException) {
        ApiException beEx = (ApiException) e.getCause();
        if (retryOnError) {
          return handleApiError(beEx.getStatusCode());
        } else {
          return Tasks.forException(beEx);
        }
      } else {
        LOG.warn("GeofencingRequest failed:", e);
        locationPermitted = false;
        return super.onFailure(e);
      }
    }
  }

  /**
   * Registers the geofences around the last known location and for the current places
   */
  public class AddGeofencesTask extends GeofenceTask {

    /**
     * The same factory object is shared with RemoveStaleGeofencesTask within one updateGeofences
     * chain.
     */
    public final GeofenceRequestFactory state;

    public AddGeofencesTask(GeofenceRequestFactory state) {
      this.state = state;
    }

    @Override
    public Task<Void> buildTask() {
      GeofenceRequestFactory factory = state;
      GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
      // If the device is already inside a geofence when it is added, ENTER fires at once; if it is
      // already outside, EXIT fires.
      builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER | GeofencingRequest.INITIAL_TRIGGER_EXIT);
      DeviceLocation lastLocation = factory.lastLocation;
      Location location = new Location();
      location.setLatitude(lastLocation.latitude);
      location.setLongitude(lastLocation.longitude);

      // Which geofences surround the last location depends on the user location geofence mode
      boolean updated;
      // The switch uses the enum's ordinal, so the case numbers follow its declaration order. Case
      // 0 adds geofences with radius arguments 50 and 2250, case 1 only the 50 one, case 2 only
      // the 2250 one, and case 3 adds none.
      switch (factory.mode.ordinal()) {
        case 0:
          builder.addGeofence(factory.buildGeofenceRequest(location, 50, "tight_geofence", false));
          builder.addGeofence(factory.buildGeofenceRequest(location, 2250, "safety_geofence", false));
          GeofenceRequestFactory.LOG.trace("updated current location geofences at [{},{}]",
              lastLocation.latitude, lastLocation.longitude);
          updated = true;
          break;
        case 1:
          builder.addGeofence(factory.buildGeofenceRequest(location, 50, "tight_geofence", false));
          GeofenceRequestFactory.LOG.trace("updated current location geofences at [{},{}]",
              lastLocation.latitude, lastLocation.longitude);
          updated = true;
          break;
        case 2:
          builder.addGeofence(factory.buildGeofenceRequest(location, 2250, "safety_geofence", false));
          GeofenceRequestFactory.LOG.trace("updated current location geofences at [{},{}]",
              lastLocation.latitude, lastLocation.longitude);
          updated = true;
          break;
        case 3:
          GeofenceRequestFactory.LOG.notice("user location geofences disabled");
          updated = false;
          break;
        default:
          // Other ordinals add no location geofence but still set updated to true, which forces a
          // rebuild below.
          GeofenceRequestFactory.LOG.trace("updated current location geofences at [{},{}]",
              lastLocation.latitude, lastLocation.longitude);
          updated = true;
      }

      // Rebuild the request only when geofences were added, otherwise reuse the previous one
      GeofencingRequest geofencingRequest;
      // When place geofencing is on, the non-short-circuit | makes addPlaceGeofences run even if
      // updated is already true. The request is rebuilt only if something was added; otherwise the
      // factory's previous request is reused.
      if (factory.alwaysOn ? updated | factory.addGeofences(builder, factory.placesByUuid) : updated) {
        try {
          // The request is stored on the factory because the completion callback below reads the
          // request ids from state.geofencingRequest. build() rejects a builder that holds no
          // geofences.
          factory.geofencingRequest = builder.build();
          geofencingRequest = factory.geofencingRequest;
        } catch (IllegalArgumentException e) {
          GeofenceRequestFactory.LOG.warn("Attempted to build GeofencingRequest without any Geofences", e);
          geofencingRequest = null;
        }
      } else {
        geofencingRequest = factory.geofencingRequest;
      }

      // With no request, the API call is skipped and an already successful task is returned.
      if (geofencingRequest != null) {
        return getLocationClient().addGeofences(geofencingRequest, pendingIntent)
          .continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
              LOG.verbose("Requested geofences");
              // getResult rethrows a failed add before any ids are recorded, so the store only
              // gains ids from a successful add.
              task.getResult();
              Set<String> requestIds = new HashSet<>(state.geofencingRequest.getGeofences().size());
              for (Geofence geofence : state.geofencingRequest.getGeofences()) {
                requestIds.add(geofence.getRequestId());
              }
              UuidStore store = state.uuidStore;
              // The stored ids are read, changed and written under the store's monitor, the same
              // lock the removal paths take. If addAll returns false, every id was already present
              // and the write is skipped.
              synchronized (store) {
                Set<String> storedIds = store.getUuids();
                if (storedIds.addAll(requestIds)) {
                  store.saveUuids(storedIds);
                }
              }
              return null;
            }
          });
      }
      return Tasks.forResult(null);
    }
  }

  /**
   * Requests fused location updates with the configured interval and priority
   */
  public class RequestLocationTask extends GeofenceTask {

    public RequestLocationTask() {
      super();
    }

    @Override
    public Task<Void> buildTask() {
      // Logs only; the method carries on with whatever instance holds.
      if (FusedLocationClientWrapper.instance == null) {
        FusedLocationClientWrapper.LOG2.error("FusedLocationClientWrapper not previously initialized");
      }
      FusedLocationClientWrapper fusedClient = FusedLocationClientWrapper.instance;
      ConfigManager prefs = AppContext.getInstance().configManager;
      prefs.refresh();
      long interval = prefs.longOrDefault(prefs.properties.getAndroidFlpUpdateIntervalMillis(),
          ConfigManager.DEFAULT_FLP_UPDATE_INTERVAL_MILLIS);
      ConfigManager priorityPrefs = AppContext.getInstance().configManager;
      priorityPrefs.refresh();
      LocationRequestPriority priority = priorityPrefs.properties.getAndroidLocationRequestPriority();
      // If the priority is not configured, the default from ConfigManager is used.
      if (priority == null) {
        priority = ConfigManager.DEFAULT_LOCATION_REQUEST_PRIORITY;
      }
      final int fusedPriority;
      // Maps by ordinal: 0 is high accuracy, 1 balanced, 2 low power and 3 no power; any other
      // ordinal leaves the priority at 0.
      switch (priority.ordinal()) {
        case 0:
          fusedPriority = LocationRequest.PRIORITY_HIGH_ACCURACY;
          break;
        case 1:
          fusedPriority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
          break;
        case 2:
          fusedPriority = LocationRequest.PRIORITY_LOW_POWER;
          break;
        case 3:
          fusedPriority = LocationRequest.PRIORITY_NO_POWER;
          break;
        default:
          fusedPriority = 0;
      }
      LocationRequest request = new LocationRequest();
      request.setPriority(fusedPriority);
      request.setInterval(interval);
      request.setFastestInterval(FusedLocationClientWrapper.ONE_MINUTE_MILLIS);
      // Updates are requested only after the settings check succeeds, because
      // RequestUpdatesTask.then rethrows the check's failure.
      return fusedClient.new QuerySettingsTask(request).call()
        .continueWithTask(fusedClient.new RequestUpdatesTask(request));
    }
  }

  /**
   * Removes stored geofences that are not among the current places
   */
  public class RemoveStaleGeofencesTask extends GeofenceTask {

    public final GeofenceRequestFactory state;

    public RemoveStaleGeofencesTask(GeofenceRequestFactory state) {
      this.state = state;
    }

    @Override
    public Task<Void> buildTask() {
      Map<String, OrganizationPlace> places = state.placesByUuid;
      ArrayList<String> staleIds = new ArrayList<>();
      // A stored id is stale if it is not a key of state.places; stored {A, B, C} with place keys
      // {A} gives [B, C].
      for (String id : state.uuidStore.getUuids()) {
        if (!places.containsKey(id)) {
          staleIds.add(id);
        }
      }
      // Kept on the shared factory so the completion callback removes exactly the ids that were
      // sent.
      state.pendingUuids = staleIds;
      // With no stale ids, no API call is made and the chain goes straight on to AddGeofencesTask.
      if (state.pendingUuids.isEmpty()) {
        return Tasks.forResult(null);
      }
      return getLocationClient().removeGeofences(state.pendingUuids)
        .continueWith(new Continuation<Void, Void>() {
          @Override
          public Void then(Task<Void> task) throws Exception {
            task.getResult();
            UuidStore store = state.uuidStore;
            List<String> pendingUuids = state.pendingUuids;
            synchronized (store) {
              Set<String> storedIds = store.getUuids();
              // If removeAll returns false, none of the ids were stored and the write is skipped.
              if (storedIds.removeAll(pendingUuids)) {
                store.saveUuids(storedIds);
              }
            }
            return null;
          }
        });
    }
  }

  /**
   * Filled lazily from AppContext's geofenceIdStore on first use by updateGeofences or by the
   * removal callback.
   */
  public UuidStore client;

  /**
   * Updates the registered geofences around the device's location, or removes them when
   * geofencing is disabled or location permissions are missing
   *
   * @param lastLocation the device's last known location
   */
  public Task<Void> updateGeofences(DeviceLocation lastLocation) {

    PermissionChecker permissionChecker = AppContext.getInstance().permissionChecker;
    // From Android Q onward, geofencing also needs background location, so without it every
    // registered geofence is cleared.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !permissionChecker.hasPermission(ACCESS_BACKGROUND_LOCATION)) {
      LOG.info("Background Location permissions denied, can not update geofences");
      return removeGeofences();
    }
    if (!permissionChecker.hasPermission(ACCESS_FINE_LOCATION)) {
      LOG.info("Fine Location permissions denied, can not update geofences");
      return removeGeofences();
    }
    if (isEnabled()) {
      LOG.info("Requesting Geofencing updates");
      if (client == null) {
        client = AppContext.getInstance().geofenceIdStore;
      }
      UuidStore store = client;
      UserLocationGeofenceMode mode = AppContext.getInstance().configManager.getUserLocationGeofenceMode();
      ConfigManager prefs = AppContext.getInstance().configManager;
      prefs.refresh();
      // Place geofencing defaults to on when the property is not set.
      boolean placeGeofencingEnabled = prefs.booleanOrDefault(prefs.properties.isAndroidPlaceGeofencingEnabled(), true);
      GeofenceRequestFactory factory = new GeofenceRequestFactory(store, lastLocation, mode, placeGeofencingEnabled);
      // Stale ids are removed first, and the add starts only if that removal chain ends in
      // success; both tasks share one factory.
      return new RemoveStaleGeofencesTask(factory).call().continueWithTask(new AddGeofencesTask(factory));
    } else {
      LOG.info("Geofencing disabled, cancelling");
      return removeGeofences();
    }
  }

  /**
   * Notifies the system to stop delivering geofence updates to the application
   */
  public class RemoveGeofencesTask extends GeofenceTask {

    public RemoveGeofencesTask() {
      // Both flags are false: a successful removal sets locationPermitted to false, and a removal
      // error is returned as it is, without handleApiError recovery.
      super(false, false);
    }

    @Override
    public Task<Void> buildTask() {
      LOG.info("Cancelling Geofencing updates");
      return getLocationClient().removeGeofences(pendingIntent)
        .continueWith(new Continuation<Void, Void>() {
          @Override
          public Void then(Task<Void> task) throws Exception {
            // This callback never calls getResult. The stored ids are therefore cleared, and the
            // returned task succeeds, even when the removal itself failed.
            if (client == null) {
              client = AppContext.getInstance().geofenceIdStore;
            }
            UuidStore store = client;
            synchronized (store) {
              store.saveUuids(Collections.emptySet());
            }
            return null;
          }
        });
    }
  }

  public Task<Void> removeGeofences() {
    return new RemoveGeofencesTask().call();
  }

  /**
   * Enabled if place geofencing is on (it defaults to true) or the user location geofence mode is
   * anything other than OFF.
   */
  public boolean isEnabled() {
    ConfigManager prefs = AppContext.getInstance().configManager;
    prefs.refresh();
    return prefs.booleanOrDefault(prefs.properties.isAndroidPlaceGeofencingEnabled(), true)
      || (AppContext.getInstance().configManager.getUserLocationGeofenceMode() != UserLocationGeofenceMode.OFF);
  }

  /**
   * Attempts to restore functioning geofences after error by first clearing the
   * existing set and then requesting fresh location updates
   */
  public Task<Void> rebuildGeofences() {
    // The location request starts only if the removal chain succeeds. Because the removal callback
    // ignores API errors, only a failure before the call stops it, such as missing permission.
    return removeGeofences().continueWithTask(new RequestLocationTask());
  }

  public static final TaggedLogger throttledLog =
    new TaggedLogger(GeofencingClientWrapper.class.getName());

  public static final Logger LOG = new Logger(GeofencingClientWrapper.class.getName());
}
