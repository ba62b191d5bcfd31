/*
 * Receives the result of posting a sighting batch and settles the BlockingResult that
 * IBeaconSightingUploadJob.uploadSightings awaits.
 */
package com.ralrelix.internal.ibeacon;

import java.util.List;

import sdk.core.common.ResultCallback;
import sdk.core.common.service.sync.BlockingResult;
import sdk.core.log.Logger;

final class SightingUploadCallback implements ResultCallback {
    final List sightings;
    final BlockingResult completion;
    final IBeaconSightingManager manager;

    SightingUploadCallback(IBeaconSightingManager manager, List list, BlockingResult completion) {
        this.manager = manager;
        this.sightings = list;
        this.completion = completion;
    }

    @Override
    public final void onFailure(int statusCode, String msg) {
        Logger logger = IBeaconSightingManager.LOG;
        new StringBuilder("Sightings upload failure:[").append(statusCode).append("/").append(msg).append("]");
        // The queue is left untouched on failure, so the same sightings stay queued for a later
        // upload.
        this.completion.fail(statusCode, msg);
    }

    @Override
    public final void onSuccess(Object result) {
        // Clears the whole queue rather than only the uploaded list held in sightings.
        this.manager.sightingQueue.clear();
        Logger logger = IBeaconSightingManager.LOG;
        this.completion.succeed(null);
    }
}
