/*
 * Runs queued push work off the main thread, picking one of three jobs by the intent action.
 * PROCESS_PUSH passes an InternalCommunication extra to the push processor. ACQUIRE_TOKEN asks the
 * token manager for a token. MIGRATE_PUSH turns push on when a sender ID is configured. onCreate
 * bootstraps the app and caches the three collaborators. Each job catches its own exceptions and
 * logs them, so a failing job never escapes onHandleWork.
 */
package com.ralrelix.internal.push;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.ralrelix.internal.communication.InternalCommunication;

import lib.mobile.core.app.AppBootstrap;
import lib.mobile.core.app.AppContext;
import lib.mobile.core.app.Services;
import lib.mobile.core.logging.Logger;
import lib.mobile.core.messaging.PushProcessor;
import lib.mobile.core.push.PushDelegate;
import lib.mobile.core.push.PushDelegateImpl;
import lib.mobile.core.push.TokenManager;

/**
 * Handles push related work: migrating push settings, acquiring the FCM token and
 * processing push messages.
 */
public class PushHandlerService extends JobIntentService {
    public static final Logger logger = new Logger(PushHandlerService.class.getName());

    public PushProcessor pushProcessor;

    public TokenManager tokenManager;

    public PushDelegate pushSettings;

    @Override
    public void onCreate() {
        super.onCreate();
        // init the services
        AppBootstrap.init(getApplication());

        // These singletons are read only after AppBootstrap.init above, so they come back
        // initialized. onHandleWork depends on all three fields.
        pushProcessor = Services.instance().pushProcessor;
        tokenManager = AppContext.instance().tokenManager;
        pushSettings = AppContext.instance().pushDelegate;
    }

    /**
     * Handling actions sent by the payload receiver
     *
     * @param intent intent to do work on
     */
    @Override
    public void onHandleWork(Intent intent) {
        final String action = intent.getAction();
        // An intent with no action carries no job, so it is dropped before the switch, which would
        // throw on a null string.
        if (action == null) {
            return;
        }

        switch (action) {
            case "com.ralrelix.internal.push.action.PROCESS_PUSH":
                // The communication travels as a Parcelable extra under this key; whoever enqueues
                // the intent has to use the same key.
                final InternalCommunication internalCommunication = intent.getParcelableExtra("com.ralrelix.internal.push.extra.INTERNAL_COMMUNICATION");
                // Any exception from processing is logged and swallowed, so a bad message ends
                // only this job.
                try {
                    // process the push
                    pushProcessor.process(internalCommunication);
                } catch (Exception e) {
                    logger.error("Failed to process push message", e);
                }
                break;
            case "com.ralrelix.internal.push.action.ACQUIRE_TOKEN":
                try {
                    tokenManager.acquireToken();
                } catch (Exception e) {
                    logger.error("Failed to acquire FCM token", e);
                }
                break;
            case "com.ralrelix.internal.push.action.MIGRATE_PUSH":
                try {
                    // check if a sender ID is configured
                    final boolean senderIdExists = tokenManager.pushConfig.options().getSenderId() != null;
                    // Migration only ever turns push on. With no sender ID, the push setting is
                    // left as it is, and the same intent can run again without harm.
                    if (senderIdExists) {
                        // a configured sender ID means push gets enabled
                        ((PushDelegateImpl) pushSettings).setPushEnabled(true);
                        logger.info("Migrated from sender ID to push enabled");
                    }
                } catch (Exception e) {
                    logger.error("Failed to migrate from sender ID", e);
                }
                break;
            default:
                // Unrecognized actions are only logged at notice level; no work is done.
                logger.notice("Got unknown intent action: {}", action);
                break;
        }
    }
}
