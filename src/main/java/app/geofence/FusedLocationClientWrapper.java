/*
 * Wraps the fused location provider for updates delivered by broadcast. One PendingIntent aimed at
 * FusedLocationReceiver is built at construction and shared by the request and removal tasks, so a
 * removal cancels exactly the registration that was requested. QuerySettingsTask checks the device
 * settings against a LocationRequest. RequestUpdatesTask is chained after it as a continuation and
 * registers for updates only if that check succeeded. The static instance is only set by init.
 */
package app.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.os.BuildCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.zalsavo.faar.service.location.sensors.playservices.FusedLocationReceiver;

import sdk.impl.core.container.AppContext;
import app.logging.Logger;

import java.util.concurrent.TimeUnit;

/**
 * Handles lifecycle of the Fused Location API client
 */
public class FusedLocationClientWrapper extends LocationManagerBase {

  public final PendingIntent pendingIntent;

  public FusedLocationClientWrapper(Context context) {
    pendingIntent = createPendingIntent(context);
  }

  public static FusedLocationClientWrapper instance;

  /**
   * Each call replaces instance and builds a new PendingIntent, which cancels any earlier one with
   * the same request code.
   */
  public static void init(Context context) {
    instance = new FusedLocationClientWrapper(context);
  }

  public PendingIntent createPendingIntent(Context context) {
    // FLAG_CANCEL_CURRENT invalidates an earlier intent with this request code. From Android S
    // onward, mutability must be declared, so FLAG_MUTABLE is added there.
    return PendingIntent.getBroadcast(context, 108666251, new Intent(context, FusedLocationReceiver.class),
        BuildCompat.isAtLeastS()
            ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE
            : PendingIntent.FLAG_CANCEL_CURRENT);
  }

  /**
   * Notifies the system to push location updates to the application
   */
  public class RequestUpdatesTask extends LocationCallTask<LocationSettingsResponse, Void> {
    public final LocationRequest request;

    public RequestUpdatesTask(LocationRequest request) {
      this.request = request;
    }

    /**
     * The LocationSettingsResponse input type lets this task run as a continuation of
     * QuerySettingsTask. then() only checks that the settings check succeeded and ignores its
     * value.
     */
    @Override
    public Task<Void> buildTask() {
      LOG2.info("Requesting fused location updates");
      return LocationServices.getFusedLocationProviderClient(AppContext.getInstance().platform.context)
          .requestLocationUpdates(request, pendingIntent);
    }
  }

  /**
   * Notifies the system to stop delivering location updates to the application
   */
  public class CancelUpdatesTask extends FusedLocationClientWrapper.LocationCallTask<Void, Void> {

    public CancelUpdatesTask() {
      // False means a successful removal sets locationPermitted to false rather than marking
      // location as permitted.
      super(false);
    }

    @Override
    public Task<Void> buildTask() {
      LOG2.info("Cancelling fused location updates");
      return LocationServices.getFusedLocationProviderClient(AppContext.getInstance().platform.context)
          .removeLocationUpdates(pendingIntent);
    }
  }

  /**
   * Checks the device's location settings against the request
   */
  public class QuerySettingsTask extends FusedLocationClientWrapper.LocationCallTask<Void, LocationSettingsResponse> {

    public final LocationRequest request;

    public QuerySettingsTask(LocationRequest request) {
      this.request = request;
    }

    @Override
    public Task<LocationSettingsResponse> buildTask() {
      LOG2.debug("Querying SettingsClient for Location capabilities, priority {}", request.getPriority());
      // A failed settings check fails the returned task, which keeps a chained RequestUpdatesTask
      // from starting.
      LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
      builder.addLocationRequest(request);
      LocationSettingsRequest settingsRequest = builder.build();
      return LocationServices.getSettingsClient(AppContext.getInstance().platform.context)
          .checkLocationSettings(settingsRequest);
    }
  }

  public static final Logger LOG2 = new Logger(FusedLocationClientWrapper.class.getName());

  /**
   * Used as the fastest update interval in GeofencingClientWrapper.RequestLocationTask.
   */
  public static final long ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1);
}
