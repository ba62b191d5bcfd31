/*
 * Runs as an unbound Android service whose creation bootstraps the app and whose destruction tears
 * down the shared core components. onDestroy stops the location, scanner and beacon services,
 * stops the processor, unregisters the sighting receiver and shuts down its executor, clears the
 * cache store entries and stops the processor monitor. All of this is reached through singletons,
 * so the service itself keeps no state.
 */
package com.ralrelix.internal.service;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ralrelix.proximity.core.sighting.SightingReceiver;

import lib.mobile.core.app.AppBootstrap;
import lib.mobile.core.app.Processor;
import lib.mobile.core.cache.Caches;
import lib.mobile.core.logging.Logger;
import lib.mobile.core.logging.TaggedLogger;
import lib.mobile.core.processing.ProcessorManager;
import lib.mobile.core.services.CoreServices;

import java.util.concurrent.ExecutorService;

/**
 * @hide
 */
public class GimbalService extends Service {
    public static final Logger logger = new Logger(GimbalService.class.getName());
    public static final TaggedLogger errorLogger = new TaggedLogger(GimbalService.class.getName());

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can't bind; the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Application app = getApplication();

        // A bootstrap failure is logged and not rethrown, so the service is still created.
        try {
            logger.debug("onCreate");
            AppBootstrap.init(app);
        } catch (Exception e) {
            errorLogger.logger.info("FAILED to create GimbalService", new Object[]{e});
        }

    }

    @Override
    public void onDestroy(){
        logger.debug("onDestroy");

        super.onDestroy();

        // Teardown goes through the same singletons that AppBootstrap.init set up; each component
        // is stopped directly.
        CoreServices coreServices = CoreServices.instance();
        coreServices.locations.stop();
        coreServices.scanner.stop();
        coreServices.beacons.stop();

        ProcessorManager processorManager = ProcessorManager.instance();
        ProcessorManager.logger.debug("Calling on Destroy on Processor");
        Processor processor = processorManager.processor;
        if (processor != null) {
            processor.stop();
        }
        SightingReceiver sightingReceiver = processorManager.sightingReceiver;
        if (sightingReceiver != null) {
            Context context = sightingReceiver.context;
            if (context != null) {
                // The receiver is unregistered from the context it stored, only when that context
                // is set.
                context.unregisterReceiver(sightingReceiver);
            }
            ExecutorService executor = sightingReceiver.executor;
            // The executor is shut down only once; setting the field to null afterwards stops a
            // later onDestroy from touching it again.
            if (executor != null && !executor.isShutdown()) {
                sightingReceiver.executor.shutdownNow();
                sightingReceiver.executor = null;
            }
        }
        // Only the entries are cleared; the store object stays in the cache singleton.
        if (Caches.instance().store != null) {
            Caches.instance().store.entries.clear();
        }
        Caches.instance();
        processorManager.monitor.stop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
