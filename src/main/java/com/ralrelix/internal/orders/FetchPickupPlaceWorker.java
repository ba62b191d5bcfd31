/*
 * Background job that fetches the place for a pickup from the server and, on success, stores the
 * place and the pickup and broadcasts the pickup. buildRequest packs the pickup into the job's
 * input data. doWork unpacks it, requests v1/pickups/places followed by the place UUID, then saves
 * and emits. Errors are mapped to retry or failure by the inherited helpers, with an override that
 * makes a 404 final.
 */
package com.ralrelix.internal.orders;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import sdk.core.internal.bootstrap.ServiceLocator;
import sdk.core.internal.logging.Logger;
import sdk.core.internal.network.BaseUrlBuilder;
import sdk.core.internal.network.HttpFailureException;
import sdk.core.internal.network.JsonGetWorker;
import sdk.core.internal.network.RestUrlBuilder;
import sdk.core.internal.pickup.PickupRepository;
import sdk.core.internal.pickup.PickupPlaceRepository;
import sdk.core.internal.transport.RequestFailedException;

import java.io.IOException;

public class FetchPickupPlaceWorker extends AbstractPickupWorker {
    public static String WORKER_TAG = "FETCH_PLACE";
    private static final Logger privateLogger = new Logger(FetchPickupPlaceWorker.class.getName());
    private final JsonGetWorker<PickupPlace> getWorker;
    private final PickupPlaceRepository pickupPlaceRepository;
    private final PickupRepository pickupRepository;
    private final BaseUrlBuilder urlBuilder;

    public FetchPickupPlaceWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.getWorker = new JsonGetWorker<>(ServiceLocator.getInstance().getNetworkComponent().getHttpClient());
        this.pickupPlaceRepository = ServiceLocator.getInstance().getPickupComponent().getPickupPlaceRepository();
        this.pickupRepository = ServiceLocator.getInstance().getPickupComponent().getPickupRepository();
        this.urlBuilder = ServiceLocator.getInstance().getUrlBuilder();
    }

    /**
     * The job only runs while a network connection is available and carries the FETCH_PLACE tag.
     * Its input is the pickup's own data form, which doWork decodes with fromData.
     */
    public static OneTimeWorkRequest buildRequest(InternalPickup internalPickup) {
        return new OneTimeWorkRequest.Builder(FetchPickupPlaceWorker.class).setInputData(internalPickup.asData()).setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).addTag(WORKER_TAG).build();
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        Logger logger = privateLogger;
        logger.debug("Starting fetch pickup place job {}", getId());
        InternalPickup fromData = InternalPickup.fromData(getInputData());
        // Without a decoded pickup there is no place UUID to fetch, so the error is emitted with a
        // null pickup and the job fails without retry.
        if (fromData == null) {
            emitError(null, "Unable to fetch place for pickup");
            return failure("No input pickup found in job " + getId());
        }
        try {
            String url = ((RestUrlBuilder) this.urlBuilder).buildUrl(new String[]{"v1/pickups/places", fromData.getPlaceUuid()});
            PickupPlace place = this.getWorker.get(url, null, null, PickupPlace.class);
            // A null body counts as an invalid response and ends the job as a failure rather than
            // a retry.
            if (place != null) {
                // The place is saved before the pickup, and the pickup is emitted only after both
                // saves return.
                this.pickupPlaceRepository.save(place);
                this.pickupRepository.save(fromData);
                emitPickup(fromData);
                return success(fromData);
            } else {
                emitError(fromData, "Unable to fetch place for pickup");
                return failure("Received invalid response for pickup place");
            }
        } catch (RequestFailedException e) {
            return resultForException(fromData, new HttpFailureException(e.detail, e.statusCode));
        } catch (HttpFailureException e) {
            return resultForException(fromData, e);
        } catch (IOException e) {
            return resultForException(fromData, e);
        } finally {
            logger = privateLogger;
            logger.debug("Finishing pickup place job {}", getId());
        }
    }

    @Override // com.ralrelix.internal.orders.AbstractPickupWorker
    public ListenableWorker.Result resultForException(InternalPickup internalPickup, HttpFailureException httpFailure) {
        if (httpFailure.statusCode == 404) {
            emitError(internalPickup, "Pickup requested with invalid UUID: '" + internalPickup.getPlaceUuid() + "'");
            return failure("Pickup Place not found: " + internalPickup.getPlaceUuid());
        }
        return super.resultForException(internalPickup, httpFailure);
    }
}
