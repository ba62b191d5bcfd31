package com.conviva.apptracker.internal.networkrequesttracking;

import java.util.Set;

/**
 * Settings for automatic network request tracking. Block-list entries are URL regex patterns. The
 * two int limits cap the query-parameter characters and the body bytes that are sent.
 */
public interface NetworkRequestTrackingConfigInterface {

    /**
     * Returns true if network requests are marked to be automatically tracked
     * @return true if network requests are automatically tracked
     */
    boolean isNetworkRequestAutoTracking();

    /**
     * Returns a list of URL regex patterns that are excluded from tracking
     * @return set of URL regex patterns, which opt out the application from tracking
     */
    Set<String> getBlockList();

    /**
     * Returns attributes (request/response headers, request/response body)
     * that will be sent with the "api_call" in addition to getting observed.
     * @return a string, which defines which attributes are sent to the collector
     */
    String getCollectedAttr();

    /**
     * Returns the condition when to collect (or log sensitive) attributes
     * @return  determines whether sensitive attributes get sent to collector
     */
    String getCollectBlockConditions();

    /**
     * Returns the amount of characters from query parameters to be sent
     * @return the max. amount of characters from the query parameters to be sent
     */
    int getMaxQueryParamsLength();

    /**
     * Returns the size in bytes of the api-call's payload (body) that will be sent
     * @return the max. payload (body) size in bytes to be sent
     */
    int getMaxRequestResponseBodySize();
}
