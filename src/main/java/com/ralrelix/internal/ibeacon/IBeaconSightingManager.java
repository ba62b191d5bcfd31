/*
 * Holds the shared state of the iBeacon sighting pipeline: the API client, the sighting cache, a
 * timed queue of accepted sightings and the upload job. IBeaconSightingTask reads and fills the
 * cache and the queue, then starts uploadJob. The job drains the queue through buildRequest and
 * requestClient, and SightingUploadCallback clears the queue on success.
 */
package com.ralrelix.internal.ibeacon;

import com.ralrelix.android.util.SystemClock2;
import com.ralrelix.internal.persistance.LocalDataStore;
import com.ralrelix.internal.persistance.PersistenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import sdk.core.common.service.concurrent.ExecutorFactory;
import sdk.core.common.service.network.api.ApiClient;
import sdk.core.common.service.storage.TimedQueue;
import sdk.core.common.service.support.ServiceHelper;
import sdk.core.log.LogRegistry;
import sdk.core.log.Logger;
import sdk.core.log.LoggerFactory;

public class IBeaconSightingManager {
    static final Logger LOG = LoggerFactory.getLogger(IBeaconSightingManager.class.getName());

    static {
        LogRegistry.register(IBeaconSightingManager.class.getName());
    }

    /**
     * Public and not set by the constructor; it must be assigned before any IBeaconSightingTask
     * runs, because the task calls uploadJob.startUpload.
     */
    public IBeaconSightingUploadJob uploadJob;
    private LocalDataStore configStore;

    ApiClient requestClient;
    PersistenceManager persistence;
    ServiceHelper helper;
    SightingCache sightingCache;
    TimedQueue<SightingiBeacon> sightingQueue;
    ExecutorService sightingExecutor;

    public IBeaconSightingManager(ApiClient requestClient, LocalDataStore configStore, PersistenceManager persistence,
                                  ServiceHelper helper, SightingCache sightingCache) {
        this.requestClient = requestClient;
        this.configStore = configStore;
        this.persistence = persistence;
        this.helper = helper;
        this.sightingCache = sightingCache;
        // The queue is timed by a SystemClock2, and the upload job uses its getDelayMillis to set
        // the delay before the first run.
        this.sightingQueue = new TimedQueue<>(new SystemClock2());
        this.sightingExecutor = ExecutorFactory.create("ThirdPartySightings");
    }

    final PostiBeaconSightingsRequest buildRequest(List<SightingiBeacon> sightings) {
        PostiBeaconSightingsRequest request = new PostiBeaconSightingsRequest();
        List<SightingiBeacon> sightingCopies = new ArrayList<>();

        for (SightingiBeacon sighting : sightings) {
            // Each sighting is added as the result of its clone(), not as the object held in the
            // queue and the cache.
            sightingCopies.add((SightingiBeacon) sighting.clone());
        }

        request.setIbeaconSightings(sightingCopies);
        // The receiver UUID is read from the stored registration each time a request is built.
        request.setReceiverUuid(this.configStore.getRegistration().getReceiverUUID());
        return request;
    }
}
