/*
 * Declares the contract for reading and changing a tracker's settings: app identity, logging,
 * device platform, payload encoding, which context data to attach, which automatic tracking
 * features are on, and periodic heartbeat timing. It holds no state and no logic, so callers work
 * only through an implementing class, and the interface imposes no order on its calls.
 */
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.tracker.DevicePlatform;
import com.conviva.apptracker.tracker.LogLevel;
import com.conviva.apptracker.tracker.LoggerDelegate;

public interface TrackerConfigurationInterface {
    String getAppId();
    LoggerDelegate getLoggerDelegate();
    DevicePlatform getDevicePlatform();
    boolean isBase64encoding();
    LogLevel getLogLevel();
    String getTrackerVersionSuffix();
    boolean isApplicationContext();
    boolean isPlatformContext();
    boolean isSessionContext();
    boolean isScreenContext();
    boolean isUserAnonymisation();
    boolean isScreenViewAutotracking();
    boolean isLifecycleAutotracking();
    boolean isInstallAutotracking();
    boolean isExceptionAutotracking();
    boolean isDiagnosticAutotracking();
    boolean isAnrTracking();
    boolean isBundleInfoAutotracking();
    boolean isDeepLinkContext();
    boolean isGeoLocationContext();
    boolean isDeepLinkAutotracking();
    boolean isEnablePeriodicHeartbeat();
    boolean isUserClickAutotracking();
    /**
     * The interface places no range on the interval or delay values; any bounds are set by the
     * implementing class.
     */
    int getPeriodicHeartbeatIntervalInSec();
    int getPeriodicHeartbeatDelayInSec();

    /**
     * The heartbeat setters below use different names from the heartbeat getters above, so
     * searching by one name will not find the other.
     */
    void setAppId(String appId);
    void setDevicePlatform(DevicePlatform platform);
    void setBase64encoding(boolean base64encoding);
    void setLoggerDelegate(LoggerDelegate loggerDelegate);
    void setLogLevel(LogLevel level);
    void setTrackerVersionSuffix(String version);
    void setApplicationContext(boolean use);
    void setPlatformContext(boolean use);
    void setSessionContext(boolean use);
    void setScreenContext(boolean use);
    void setUserAnonymisation(boolean use);
    void setScreenViewAutotracking(boolean enabled);
    void setLifecycleAutotracking(boolean enabled);
    void setInstallAutotracking(boolean enabled);
    void setExceptionAutotracking(boolean enabled);
    void setDiagnosticAutotracking(boolean enabled);
    void setAnrTracking(boolean enabled);
    void setBundleInfoAutotracking(boolean enabled);
    void setDeepLinkContext(boolean enabled);
    void setGeoLocationContext(boolean use);
    void setDeepLinkAutotracking(boolean enabled);
    public void setActivityTrackingPeriodicHB(boolean enable);
    void setUserClickAutotracking(boolean use);
    void setPeriodicHBInterval(int interval);
    void setPeriodicHBDelay(int delay);
}
