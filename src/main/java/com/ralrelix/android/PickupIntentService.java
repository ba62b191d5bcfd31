/*
 * Routes pickups and pickup errors from the SDK to the app's own subclass of this service. The
 * static emit methods find that subclass, put the pickup and error into an Intent, and enqueue it
 * as JobIntentService work. onHandleWork later reads the extras back on a background thread and
 * calls the app's error or pickup method. It then either schedules a server sync for a pickup not
 * yet in sync or deletes a closed one from local storage. An error always wins over a pickup, and
 * only one outcome runs per intent.
 */
package com.ralrelix.android;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.work.ExistingWorkPolicy;

import com.ralrelix.internal.orders.InternalPickup;
import com.ralrelix.internal.orders.PickupSyncWorker;

import sdk.impl.core.container.AppContext;
import sdk.impl.core.container.CoreFactory;
import sdk.impl.core.logging.Logger;
import sdk.impl.core.logging.TaggedLogger;
import sdk.impl.core.pickups.PickupManager;
import sdk.impl.core.util.ServiceResolver;

import java.io.IOException;

/**
 *
 * This service delivers pickups and pickup errors to the app.  The {@code emitPickup*}
 * methods enqueue work for the app's implementation of this service, which receives
 * them through {@link #onPickupReceived(Pickup)} and {@link #onPickupError(String, Pickup)}.
 */
public abstract class PickupIntentService extends JobIntentService {
    private static final TaggedLogger logger = new TaggedLogger(PickupIntentService.class.getName());
    private static final Logger errorLogger = new Logger(PickupIntentService.class.getName());

    private static void emitPickupEvent(Context context, InternalPickup pickup, String pickupError) {
        // Looks up the subclass the app declares. If there is none, the event is logged and
        // dropped, with nothing enqueued.
        Class<? extends PickupIntentService> serviceClass = ServiceResolver.findServiceClass(context, PickupIntentService.class);
        if (serviceClass == null) {
            logger.delegate.error("Could not emit pickup error '{}'", pickupError);
            return;
        }

        Intent intent = new Intent(context, serviceClass);
        // Absent values are left out of the intent, so onHandleWork reads them back as null.
        if (pickup != null) {
            intent.putExtra("extraPickup", pickup);
        }
        if (pickupError != null) {
            intent.putExtra("extraPickupError", pickupError);
        }
        // Every enqueue uses the same fixed job ID, as JobIntentService requires one ID per
        // service class.
        JobIntentService.enqueueWork(context, serviceClass, -487225268, intent);
    }

    /**
     * Emit to the app an error encountered while processing a pickup.  This will start up a {@link PickupIntentService}
     * so that the error can be delivered.
     * @param context The context that will be used to start the service.
     * @param pickup Optional. The pickup that the error occurred on.  If this error was completely
     *                       unrelated to a pickup, this can be null.
     * @param error The error message.  Will be delivered to the app through {@link PickupIntentService#onPickupError(String, Pickup)}
     */
    public static void emitPickupError(Context context, InternalPickup pickup, String error) {
        emitPickupEvent(context, pickup, error);
    }

    /**
     * Emit to the app a successful pickup.  This will start up a {@link PickupIntentService} so
     * that it can handle the pickup.
     * @param context The context that will be used to start the service.
     * @param pickup The pickup. Can be processed later in {@link PickupIntentService#onPickupReceived(Pickup)}
     */
    public static void emitPickup(Context context, InternalPickup pickup) {
        emitPickupEvent(context, pickup, null);
    }

    // Delivers the error or the pickup to the app, then syncs an out-of-sync pickup with the server
    // or deletes a closed one.
    @Override
    public void onHandleWork(Intent intent) {
        // These extra keys match the ones set in emitPickupEvent; changing one side requires
        // changing the other.
        InternalPickup internalPickup = (InternalPickup) intent.getParcelableExtra("extraPickup");
        String error = intent.getStringExtra("extraPickupError");

        Pickup pickup = null;
        if (internalPickup != null) {
            pickup = CoreFactory.toPickup(internalPickup);
        }

        // When an error is present, only onPickupError is called, and no sync or delete follows
        // even if a pickup came with it.
        if (error != null)
            onPickupError(error, pickup);
        else if (pickup != null) {
            onPickupReceived(pickup);

            // These steps run after onPickupReceived returns, so the app sees the pickup before
            // its local copy may be deleted.
            PickupManager syncManager = AppContext.getInstance().getOrderComponent().getPickupManager();
            if (!internalPickup.isServerInSync()) {
                // Work is unique per pickup UUID. APPEND_OR_REPLACE queues this sync after any
                // pending work for the same pickup instead of running two at once.
                syncManager.workManager.enqueueUniqueWork(internalPickup.getPickupUuid(), ExistingWorkPolicy.APPEND_OR_REPLACE,
                        PickupSyncWorker.buildRequest(internalPickup.getPickupUuid()));
            }
            else if (internalPickup.isClosed()) {
                try {
                    PickupManager.logger.info("Deleting {} pickup {}", internalPickup.getState(),
                            internalPickup.getPickupUuid());
                    // A failed delete is only logged; the pickup stays stored, and the app has
                    // already received it.
                    syncManager.pickupStore.delete(internalPickup.getPickupUuid());
                } catch (IOException e) {
                    PickupManager.logger.warn("Unable to delete pickup {}", internalPickup.getPickupUuid(), e);
                }
            }
        }
        else {
            // Reached when an intent carries neither extra.
            errorLogger.warn("Found no pickup or error to emit to app");
        }
    }

    /**
     * Implemented to process errors that occurred while handling a pickup.
     * @param error The error message from the SDK
     * @param pickup The pickup that error occurred processing. Optional and may not always be provided based on where the error occurred.
     */
    public abstract void onPickupError(String error, Pickup pickup);

    /**
     * Implemented to process a received pickup.
     * @param pickup The pickup. Any errors should be handled in {@link PickupIntentService#onPickupError(String, Pickup)}
     */
    public abstract void onPickupReceived(Pickup pickup);
}
