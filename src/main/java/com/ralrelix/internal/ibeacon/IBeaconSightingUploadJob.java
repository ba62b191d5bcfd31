/*
 * Schedules and runs the periodic upload of queued iBeacon sightings. startUpload calls schedule.
 * When the job runs, uploadSightings takes every queued sighting from the manager, has the manager
 * build a request of clones, and posts it with a SightingUploadCallback. The callback settles a
 * BlockingResult that uploadSightings waits on. On success it clears the manager's queue; on
 * failure the sightings stay queued for a later upload.
 */
package com.ralrelix.internal.ibeacon;

import com.ralrelix.android.jobs.Job;
import com.ralrelix.android.util.Clock;
import com.ralrelix.android.util.PreferenceStore;
import com.ralrelix.internal.persistance.PersistenceManager;

import java.util.List;

import sdk.core.common.ResultCallback;
import sdk.core.common.service.sync.BlockingResult;
import sdk.core.log.LoggerFactory;

public class IBeaconSightingUploadJob extends Job {
    static {
        LoggerFactory.getLogger(IBeaconSightingUploadJob.class.getName());
    }

    private IBeaconSightingManager manager;
    private PersistenceManager persistence;

    public IBeaconSightingUploadJob(PreferenceStore preferenceStore, Clock clock, IBeaconSightingManager manager, PersistenceManager persistence) {
        super(preferenceStore, clock, "iBeaconSightingUploadJob");
        this.manager = manager;
        this.persistence = persistence;
    }

    public final void startUpload() {
        schedule();
    }

    @Override
    protected final long getRepeatIntervalMillis() {
        return 60000L;
    }

    @Override
    protected final long getInitialDelayMillis() {
        // The first run waits for the longer of the queue's delay and the base delay, plus the
        // persistence upload delay. For example, 0, 5000 and 1000 give 6000 ms.
        return Math.max(this.manager.sightingQueue.getDelayMillis(), getBaseDelayMillis()) + this.persistence.getUploadDelayMillis();
    }

    @Override
    public final void uploadSightings() throws Exception {
        BlockingResult completion = new BlockingResult();
        IBeaconSightingManager manager = this.manager;

        if (manager.sightingQueue.size() > 0) {
            List<SightingiBeacon> sightings = manager.sightingQueue.getAll();

            // Count
            sightings.size();

            PostiBeaconSightingsRequest request = manager.buildRequest(sightings);

            ResultCallback callback = new SightingUploadCallback(manager, sightings, completion);
            manager.requestClient.postSightings(request, callback);
            completion.await();
        }
    }
}
