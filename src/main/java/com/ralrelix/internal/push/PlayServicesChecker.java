/*
 * Answers whether Google Play Services and its location API can be used, and fetches a push token
 * for a sender ID. checkPlayServices computes availability once and keeps it in a static field
 * shared by every instance. isLocationServicesAvailable builds on that cached answer before
 * probing LocationServices by reflection. Missing classes and misconfiguration become false or an
 * IOException instead of crashing the app.
 */
package com.ralrelix.internal.push;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;

import sdk.core.logging.InternalLoggerFactory;
import sdk.core.logging.PublicLogger;
import sdk.core.logging.PublicLoggerFactory;

/**
 * Google Play Service related configuration and setup
 */
public class PlayServicesChecker {
    private static final PublicLogger log = PublicLoggerFactory.create(PlayServicesChecker.class.getName());

    static {
        InternalLoggerFactory.create(PlayServicesChecker.class.getName());
    }

    public static Boolean availabilityOverride;

    /**
     * Null until the first isPlayServicesAvailable call; after that its value, true or false, is
     * returned for the life of the process.
     */
    private static Boolean availabilityCache;

    public final Context applicationContext;

    public PlayServicesChecker(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not retained.
        applicationContext = context.getApplicationContext();
    }

    private boolean checkPlayServices() {
        try {
            // Any result other than 0 counts as unavailable.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext) != 0) {
                PlayServicesChecker.log.warn("Google Play Services not available to Gimbal");
                return false;
            }
            return true;
        } catch (NoClassDefFoundError ncdfe) {
            PlayServicesChecker.log.error("Google Play Services not accessible");
        } catch (IllegalStateException ise) {
            PlayServicesChecker.log.error("Google Play Services misconfigured");
        }
        // Reached only from the two catch blocks, so a missing library and an
        // IllegalStateException both count as unavailable.
        return false;
    }


    /**
     * Every caught failure is rethrown as an IOException with the original as its cause; other
     * runtime exceptions propagate unchanged.
     */
    public final String getGcmToken(String senderId) throws IOException {
        try {
            e.f.a.e.e.a instance = e.f.a.e.e.a.a(applicationContext);
            return instance.c(senderId);
        } catch (SecurityException se) {
            PlayServicesChecker.log.warn("GCM registration permission not granted: {}", se.getMessage());
            throw new IOException("GCM registration permission not granted: {}", se);
        } catch (NoClassDefFoundError ncdfe) {
            PlayServicesChecker.log.warn("GCM library not available: {}" + ncdfe.getMessage());
            throw new IOException("GCM library not available: {}", ncdfe);
        } catch (IOException ioe) {
            PlayServicesChecker.log.warn("GCM instance failed: {}" + ioe.getMessage());
            throw new IOException("GCM instance failed: {}", ioe);
        }
    }

    public final boolean isPlayServicesAvailable() {
        if (availabilityCache == null) {
            availabilityCache = checkPlayServices();
        }
        return availabilityCache;
    }

    public final boolean isLocationServicesAvailable() {
        // determine if we can determine location via Google Play Services
        try {
            // Uses the cached answer, so location is never reported as available when Play
            // Services is not.
            if (!isPlayServicesAvailable()) {
                return false;
            }
            // the method is looked up by name to check the play-services-location version
            LocationServices.class.getMethod("a", Context.class);
            return true;
        } catch (NoClassDefFoundError cnfe) {
            // location services part of play services jar not present (probably due to configuration)
            PlayServicesChecker.log.warn("LocationServices not available to Gimbal - requires " +
                    "play-services-location dependency.");
        } catch (NoSuchMethodException nsme) {
            // location services part of play services jar is older than required
            PlayServicesChecker.log.warn("LocationServices not available to Gimbal - " +
                    "requires Play Services version 11.0 or later.");
        }
        return false;
    }
}
