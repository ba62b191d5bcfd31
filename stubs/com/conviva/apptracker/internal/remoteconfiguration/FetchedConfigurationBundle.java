/* Stand-in for the app tracker's fetched remote configuration (not in the checkout; its 1.2.6 is not served): the
 * fields the remote-config state copies from it. */
package com.conviva.apptracker.internal.remoteconfiguration;

public class FetchedConfigurationBundle {
    public String configurationVersion;
    public long configAppliedTime;
    public int cacheRefreshInterval;
}
