/*
 * Records the remote-configuration and sampling state the tracker reports. The constructor
 * delegates to update, so both paths fill the fields the same way. update re-reads the sampling
 * fields from the global ConvivaAppAnalytics state on every call, then copies the version, applied
 * time and refresh interval from the bundle only when one is given.
 */
package com.conviva.apptracker.internal.tracker;

import android.text.TextUtils;

import com.conviva.apptracker.ConvivaAppAnalytics;
import com.conviva.apptracker.internal.remoteconfiguration.FetchedConfigurationBundle;

public class RemoteConfigState implements com.conviva.apptracker.internal.tracker.State {
    public String remoteConfigVersion = "";
    public long currentConfigAppliedTime;
    public int cacheRefreshIntervalInSec;
    public String samplingDecision;
    public int samplingPercentage;
    public int samplingRandomNumber;
    public boolean samplingStatus;
    public String configSource;

    public RemoteConfigState(final FetchedConfigurationBundle fetchedConfigurationBundle, String configSource) {
        update(fetchedConfigurationBundle, configSource);
    }

    public void update(final FetchedConfigurationBundle fetchedConfigurationBundle, String configSource) {
        // These sampling values are refreshed on every call, even when the bundle is null.
        this.samplingPercentage = ConvivaAppAnalytics.getControlledIngestion().getSel().getPct();
        this.samplingStatus = ConvivaAppAnalytics.isTrackingEnabled();
        this.samplingRandomNumber = ConvivaAppAnalytics.getControlledIngestion().getPreviousSavedNo();
        this.samplingDecision = ConvivaAppAnalytics.getControlledIngestion().getSamplingDecision();

        // A null bundle leaves the config fields unchanged, so construction with null keeps an
        // empty version and zero time and interval.
        if (fetchedConfigurationBundle != null) {
            this.remoteConfigVersion = fetchedConfigurationBundle.configurationVersion;
            this.currentConfigAppliedTime = fetchedConfigurationBundle.configAppliedTime;
            this.cacheRefreshIntervalInSec = fetchedConfigurationBundle.cacheRefreshInterval;
        }
        // An empty source keeps the previously recorded one
        if (!TextUtils.isEmpty(configSource))
            this.configSource = configSource;

    }


}
