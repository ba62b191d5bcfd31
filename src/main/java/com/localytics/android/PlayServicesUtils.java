/*
 * Detects once, at class load, which Google Play services and Firebase libraries are on the
 * classpath by probing for a class by name, and keeps the results as fixed flags. Scheduling and
 * cancelling a background task both require four things: the GCM library is present, Play services
 * report success on the device, the service class or a subclass is declared in the manifest, and
 * the places background service is enabled in Localytics configuration. When a check fails,
 * scheduling logs a reason and cancelling does nothing.
 */
package com.localytics.android;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.OneoffTask;

class PlayServicesUtils
{
    /**
     * Final flags written once by the static initializer; each accessor below just returns one, so
     * the probing cost is paid only at class load.
     */
    private static final boolean GCM_IN_CLASSPATH;
    private static final boolean FCM_IN_CLASSPATH;
    private static final boolean LOCATION_IN_CLASSPATH;
    private static final boolean ADVERTISING_IN_CLASSPATH;

    /**
     * Each probe catches Throwable, not just ClassNotFoundException, so a class that is found but
     * fails to link or initialize also leaves its flag false instead of breaking class loading.
     */
    static
    {
        boolean gcmPresent = false; // Assume not present
        try
        {
            Class.forName("com.google.android.gms.gcm.a");
            gcmPresent = true; // No exception, found it
        }
        catch (Throwable t)
        {
        } // Ignore, no GCM in classpath

        GCM_IN_CLASSPATH = gcmPresent;

        boolean fcmPresent = false; // Assume not present
        try
        {
            Class.forName("com.google.firebase.iid.FirebaseInstanceId");
            fcmPresent = true; // No exception, found it
        }
        catch (Throwable t)
        {
        } // Ignore, no FCM in classpath
        FCM_IN_CLASSPATH = fcmPresent;

        boolean locationPresent = false; // Assume not present
        try
        {
            Class.forName("com.google.android.gms.location.k");
            locationPresent = true; // No exception, found it
        }
        catch (Throwable t)
        {
        } // Ignore, no location services in classpath

        LOCATION_IN_CLASSPATH = locationPresent;

        boolean advertisingPresent = false; // Assume not present
        try
        {
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            advertisingPresent = true; // No exception, found it
        }
        catch (Throwable t)
        {
        } // Ignore, no advertising id client in classpath

        ADVERTISING_IN_CLASSPATH = advertisingPresent;

    }

    static boolean isLocationAvailable()
    {
        return LOCATION_IN_CLASSPATH;
    }

    static boolean isGCMAvailable()
    {
        return GCM_IN_CLASSPATH;
    }

    static boolean isFCMAvailable()
    {
        return FCM_IN_CLASSPATH;
    }

    static boolean isAdvertisingAvailable()
    {
        return ADVERTISING_IN_CLASSPATH;
    }

    static void scheduleBackgroundTask(Context context, Class<? extends GcmTaskService> serviceClass, String tag, int networkRequirement, Bundle extras)
    {
        boolean isPlayServicesAvailable = canUseGCMNetworkManager(context);
        boolean isTaskEnabled = LocalyticsConfiguration.getInstance().isPlacesBackgroundServiceEnabled();

        if (isPlayServicesAvailable && isServiceInManifest(context, serviceClass) && isTaskEnabled)
        {
            // One-shot task that may run anywhere from 0 to 30 seconds after scheduling, waits for
            // the requested network type, and receives the given extras.
            final OneoffTask oneoffTask = new OneoffTask.Builder()
                    .setService(serviceClass)
                    .setExecutionWindow(0, 30)
                    .setTag(tag)
                    .b(true)
                    .setRequiredNetwork(networkRequirement)
                    .a(false)
                    .setExtras(extras)
                    .build();

            GcmNetworkManager.getInstance(context).schedule(oneoffTask);
        }
        else
        {
            // The reason names the first failing check, in the order Play services, configuration,
            // manifest. If Play services are usable and the task is enabled, the manifest check
            // must be what failed. If both the device and the configuration checks fail, only the
            // GCM message is logged.
            Localytics.Log.e(String.format("Unable to schedule task %s. Task failed due to %s", tag, isPlayServicesAvailable ? (isTaskEnabled ? "Service not found in manifest" : "BackgroundService not enabled in localytics.xml") : "GCM not imported or unavailable on this device."));
        }
    }

    static void cancelBackgroundTask(Context context, String tag, Class<? extends GcmTaskService> serviceClass)
    {
        boolean isTaskEnabled = LocalyticsConfiguration.getInstance().isPlacesBackgroundServiceEnabled();

        // Same gating as scheduling, but a failed check returns silently with nothing logged.
        if (canUseGCMNetworkManager(context) && isServiceInManifest(context, serviceClass) && isTaskEnabled)
        {
            GcmNetworkManager.getInstance(context).cancelTask(tag, serviceClass);
        }
    }

    private static boolean canUseGCMNetworkManager(Context context)
    {
        // The classpath flag is checked first; because of &&, the device query runs only when the
        // GCM library was found.
        return isGCMAvailable() && isPlayServicesAvailableOnDevice(context);
    }

    private static boolean isPlayServicesAvailableOnDevice(Context context)
    {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS, such as an update being required, counts as unavailable.
        return resultCode == ConnectionResult.SUCCESS;
    }

    private static boolean isServiceInManifest(Context context, Class serviceClass)
    {
        final String qualifiedName = serviceClass.getCanonicalName();
        // Accepts either an exact manifest entry for the class or an entry for a subclass of it.
        return ManifestUtil.isServiceInManifest(context, qualifiedName) || ManifestUtil.isServiceSubclassedInManifest(context, qualifiedName);
    }
}
