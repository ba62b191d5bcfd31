/*
 * Resolves network-request tracking settings by preferring a source configuration. While
 * sourceConfig is null, each getter returns this object's inherited value; otherwise it returns
 * the source's value. The block list is the one exception: it switches to this object's own
 * blocklist once blockListUpdated is true.
 */
package com.conviva.apptracker.internal.networkrequesttracking;

import com.conviva.apptracker.configuration.NetworkRequestTrackingConfiguration;

import java.util.Set;

public class NetworkRequestTrackingConfigUpdate
        extends NetworkRequestTrackingConfiguration {
    public NetworkRequestTrackingConfiguration sourceConfig = null;
    /**
     * Has to be set whenever blocklist is changed here, or the source's list keeps being returned.
     */
    public boolean blockListUpdated = false;

    @Override
    public Set<String> getBlockList() {
        // With a source and the flag false, the source list is returned; with the flag true, or
        // with no source, the local blocklist is returned.
        if (sourceConfig != null && !blockListUpdated) {
            return this.sourceConfig.getBlockList();
        } else {
            return this.blocklist;
        }
    }

    @Override
    public boolean isNetworkRequestAutoTracking() {
        if (sourceConfig == null) {
            return super.isNetworkRequestAutoTracking();
        }
        // Reads the source's field directly instead of calling its getter.
        return this.sourceConfig.networkRequestAutotracking;
    }

    @Override
    public String getCollectedAttr() {
        if (sourceConfig == null) {
            return super.getCollectedAttr();
        } else {
            return this.sourceConfig.getCollectedAttr();
        }
    }

    @Override
    public String getCollectBlockConditions() {
        if (sourceConfig == null) {
            return super.getCollectBlockConditions();
        } else {
            return this.sourceConfig.getCollectBlockConditions();
        }
    }

    @Override
    public int getMaxQueryParamsLength() {
        if (sourceConfig == null) {
            return super.getMaxQueryParamsLength();
        } else {
            return this.sourceConfig.getMaxQueryParamsLength();
        }
    }

    @Override
    public int getMaxRequestResponseBodySize() {
        if (sourceConfig == null) {
            return super.getMaxRequestResponseBodySize();
        } else {
            return this.sourceConfig.getMaxRequestResponseBodySize();
        }
    }
}
