/*
 * Decides whether one iBeacon sighting is new enough to upload. It looks up the beacon's
 * uuid_major_minor key in the shared SightingCache. A first sighting, or one later than the cached
 * sighting's date plus the third-party sighting interval, replaces the cache entry, is added to
 * the manager's queue and starts the upload job. All other sightings are dropped, so a beacon seen
 * steadily is queued about once per interval at most.
 */
package com.ralrelix.internal.ibeacon;

import com.ralrelix.internal.persistance.PersistenceManager;

import java.util.Date;

final class IBeaconSightingTask implements Runnable {
    final SightingiBeacon beacon;
    final IBeaconSightingManager manager;

    IBeaconSightingTask(IBeaconSightingManager manager, SightingiBeacon beacon) {
        this.manager = manager;
        this.beacon = beacon;
    }

    @Override
    public final void run() {
        IBeaconSightingManager manager = this.manager;
        SightingiBeacon sighting = this.beacon;
        SightingCache sightingCache = manager.sightingCache;
        String cacheKey = SightingCache.cacheKey(sighting);

        SightingiBeacon cached = (SightingiBeacon) sightingCache.sightingsByKey.get(cacheKey);
        SightingiBeacon accepted = cached;

        if (cached != null) {
            // A repeated sighting is only accepted once the third-party sighting interval has passed
            boolean isExpired = false;
            if (cached.getDate() != null) {
                // The interval comes from the configuration, or from DEFAULT_SIGHTING_INTERVAL
                // through orDefault. For example, a cached date of 1000 ms with a 60000 ms
                // interval gives an expiry of 61000.
                Date expiryDate = new Date(cached.getDate().getTime() + Long.valueOf(
                    PersistenceManager.orDefault(sightingCache.persistence.getConfiguration().getThirdPartySightingIntervalInMillis(),
                        PersistenceManager.DEFAULT_SIGHTING_INTERVAL.longValue())));
                Date currentDate = sighting.getDate();

                if (currentDate != null) {
                    // after is strict, so a sighting at exactly 61000 is still dropped and one at
                    // 61001 is accepted; if either sighting has no date, isExpired stays false.
                    isExpired = currentDate.after(expiryDate);
                }
            }

            accepted = isExpired ? sighting : null;

            if (accepted != null) {
                new StringBuilder("Updating cached compressed payload ibeacon sighting:[").append(sighting.getPayload()).append("/").append(sighting.getDate()).append("]");
                // Only accepted sightings replace the cache entry, so the interval is measured
                // from the last accepted sighting rather than the last one seen.
                sightingCache.sightingsByKey.put(SightingCache.cacheKey(sighting), sighting);
            } else {
                new StringBuilder("Compressed payload ibeacon sighting:[").append(sighting.getPayload()).append("/").append(sighting.getDate()).append("]");
            }
        } else {
            new StringBuilder("First payload ibeacon sighting:[").append(sighting.getPayload()).append("/").append(sighting.getDate()).append("]");
            sightingCache.sightingsByKey.put(cacheKey, sighting);
            accepted = sighting;
        }

        if (accepted != null) {
            manager.sightingQueue.add(this.beacon);
            manager.sightingQueue.size();
            manager.uploadJob.startUpload();
            new StringBuilder("New iBeacon sighting for payload: [").append(this.beacon.getUuid()).append("/").append(this.beacon.getDate()).append("]");
        } else {
            new StringBuilder("Compressed iBeacon sighting for payload: [").append(this.beacon.getUuid()).append("/").append(this.beacon.getDate()).append("]");
        }
    }
}
