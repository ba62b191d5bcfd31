/*
 * Holds a TimedRepository of resolved BeaconRegion arrays and builds a sighting's key as
 * uuid_major_minor, the same format SightingCache uses.
 */
package com.ralrelix.internal.ibeacon;

import com.ralrelix.protocol.ibeacon.BeaconRegion;

import sdk.core.common.service.storage.TimedRepository;

public final class BeaconRegionCache {
    TimedRepository<BeaconRegion[]> regionCache = new TimedRepository<>(BeaconRegion[].class, 43200L, "Resolved_IBeacon_Repo");

    static String cacheKey(SightingiBeacon ibeacon) {
        return ibeacon.getUuid() + "_" + ibeacon.getMajor() + "_" + ibeacon.getMinor();
    }
}
