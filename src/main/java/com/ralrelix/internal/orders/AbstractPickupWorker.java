/*
 * Base for pickup background jobs. It gives subclasses helpers that log an outcome and return the
 * matching WorkManager result. It also has helpers that broadcast a pickup or an error through
 * PickupIntentService, using the central pickup manager's context. Subclasses end each doWork path
 * through these helpers, and resultForException turns HTTP or storage errors into a retry or a
 * final failure.
 */
package com.ralrelix.internal.orders;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ralrelix.android.PickupIntentService;
import com.ralrelix.proguard.Keep;

import sdk.core.internal.bootstrap.AppContext;
import sdk.core.internal.bootstrap.ServiceLocator;
import sdk.core.internal.logging.Logger;
import sdk.core.internal.network.HttpFailureException;
import sdk.core.internal.pickup.CentralPickupManager;

import java.io.IOException;

public abstract class AbstractPickupWorker extends Worker implements Keep {
    private static final Logger privateLogger = new Logger(AbstractPickupWorker.class.getName());
    public CentralPickupManager centralPickupManager;

    /**
     * AppContext is initialised with the worker context before the pickup manager is looked up,
     * and the manager is fetched once per worker instance.
     */
    public AbstractPickupWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        AppContext.init(context);
        this.centralPickupManager = ServiceLocator.getInstance().getPickupComponent().getCentralPickupManager();
    }

    /**
     * The pickup may be null when no pickup could be decoded from the job input; it is passed
     * through unchanged.
     */
    public void emitError(InternalPickup internalPickup, String error) {
        PickupIntentService.emitPickupError(this.centralPickupManager.context, internalPickup, error);
    }

    public void emitPickup(InternalPickup internalPickup) {
        PickupIntentService.emitPickup(this.centralPickupManager.context, internalPickup);
    }

    public ListenableWorker.Result failure(String reason) {
        privateLogger.warn("{} Failure: {}", getClass().getSimpleName(), reason);
        return ListenableWorker.Result.failure();
    }

    /**
     * A 5xx status, such as 503, only logs and returns retry without emitting anything. Any other
     * code, such as 400, emits an error to listeners and returns a final failure.
     */
    public ListenableWorker.Result resultForException(InternalPickup internalPickup, HttpFailureException httpFailure) {
        int statusCode = httpFailure.statusCode;
        // Server-side errors are worth retrying, anything else is final
        if (statusCode >= 500 && statusCode < 600) {
            return retry("received HTTP " + httpFailure.statusCode);
        }
        emitError(internalPickup, "Failed to communicate with server");
        return failure("received HTTP " + httpFailure.statusCode);
    }

    public ListenableWorker.Result retry(String reason) {
        privateLogger.info("{} Retry: {}", getClass().getSimpleName(), reason);
        return ListenableWorker.Result.retry();
    }

    public ListenableWorker.Result success(InternalPickup internalPickup) {
        privateLogger.info("{} Success: pickup {}", getClass().getSimpleName(), internalPickup.getPickupUuid());
        return ListenableWorker.Result.success();
    }

    /**
     * Persistence failures always retry and emit no error, so a storage error is never reported to
     * listeners from here.
     */
    public ListenableWorker.Result resultForException(InternalPickup internalPickup, IOException ioException) {
        privateLogger.error("Error persisting Pickup Place {}", internalPickup.getPickupUuid(), ioException);
        return retry("Error persisting Pickup " + internalPickup.getPickupUuid());
    }
}
