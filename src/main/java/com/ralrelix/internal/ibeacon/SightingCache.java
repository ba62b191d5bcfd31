/*
 * Keeps the latest accepted sighting for each beacon in a map shared with IBeaconSightingTask,
 * together with the PersistenceManager whose configuration supplies the third-party sighting
 * interval.
 */
package com.ralrelix.internal.ibeacon;

import com.ralrelix.internal.persistance.PersistenceManager;
import com.ralrelix.proximity.core.sighting.SightingProcessor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sdk.core.log.LoggerFactory;

public final class SightingCache {
    static {
        LoggerFactory.getLogger(SightingProcessor.class.getName());
    }

    PersistenceManager persistence;
    /**
     * A ConcurrentHashMap, so tasks on other threads can read and write entries; its keys come
     * from cacheKey.
     */
    Map<String, SightingiBeacon> sightingsByKey;

    public SightingCache(PersistenceManager persistence) {
        this.persistence = persistence;
        this.sightingsByKey = new ConcurrentHashMap();
    }

    static String cacheKey(SightingiBeacon ibeacon) {
        return ibeacon.getUuid() + "_" + ibeacon.getMajor() + "_" + ibeacon.getMinor();
    }
}
