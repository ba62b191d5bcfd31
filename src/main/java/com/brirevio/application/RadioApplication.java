package com.brirevio.application;

import com.brirevio.R;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.utilities.LocationUtils;
import com.squareup.leakcanary.LeakCanary;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;

/**
 * The older version's Application. The live one, BrirevioApplication, extends it, so its start-up below runs once in
 * the app (after the Dagger injection of {@code super.onCreate()}; comScore is left to the live app's start) and
 * getInstance() gives the older classes the app.
 */
public abstract class RadioApplication extends dagger.android.support.DaggerApplication {

    private static RadioApplication instance;
    private static String mAdvertiserId;
    private static String mNielsenOptOutUrl;



    @Override
    public void onCreate() {
        instance = this;

        // The static instance is set before super.onCreate() and every SDK init below, so anything
        // they trigger can already reach getInstance().
        super.onCreate();

        //
        // Initialize the RemoteConfig service.
        //
        String defaultConfigUrl = System.getProperty("url.remote.config", getApplicationContext().getString(R.string.remote_config_url)),
                localConfigUrl = getApplicationContext().getString(R.string.local_config_name);
        Long cacheExpiration = Long.valueOf(getApplicationContext().getResources().getInteger(R.integer.rc_config_update_interval));
        // The remote config starts first so later startup work can read its values; the refresh
        // interval comes from a resource integer, boxed to Long for init.
        RadioConfig.getInstance().init(getApplicationContext(), 4, defaultConfigUrl, localConfigUrl, cacheExpiration);

        // Comscore Analytics: the live app starts it (RoverLifecycleTracker.startAnalytics, with its
        // publisher) as its first activity starts; a second start here would initialise it twice.

        //
        // Initialize and Takeoff Urban Airship
        // - Load default settings from the airshipconfig.properties file.
        // - Select the production configuration.
        // - Call takeoff.
        //
        AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions(this);
        // This comparison of two equal literals is always true, so takeOff always uses the
        // production settings.
        options.inProduction = "production".equals("production");
        UAirship.takeOff(this, options);

        // Initialize the dependency on location services.
        LocationUtils.getInstance();

        LeakCanary.install(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static RadioApplication getInstance()    { return instance; }

    public static String getAdvertiserId() { return mAdvertiserId; }
    public static void setAdvertiserId(String advertiserId) { mAdvertiserId = advertiserId; }
    public static String getNielsenOptOutUrl() { return mNielsenOptOutUrl; }
    public static void setNielsenOptOutUrl(String nielsenOptOutUrl) { mNielsenOptOutUrl = nielsenOptOutUrl; }

}
