/*
 * Base for BLE scanners that turns raw scan records into sightings and hands them to a
 * SightingSink. createDetectionTask builds a Runnable that runs BeaconTypeDetector on a record
 * and, depending on the beacon type, builds a sighting with SightingFactory and submits it.
 * getExecutor supplies a lazily created executor that shutdownExecutor discards. Subclasses supply
 * pause and resume, and stop maps to pause. Adapter access goes through getBluetoothAdapter, which
 * turns any failure into null.
 */
package com.ralrelix.proximity.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import com.ralrelix.internal.ibeacon.BeaconAdvertisementData;
import com.ralrelix.internal.ibeacon.PersistenceHolder;
import com.ralrelix.internal.ibeacon.SightingiBeacon;
import com.ralrelix.proximity.core.sighting.Sighting;
import com.ralrelix.proximity.core.sighting.SightingFactory;
import sdk.core.ble.scan.BeaconScanListener;
import app.bootstrap.Lifecycle;
import sdk.core.bootstrap.device.bluetooth.BluetoothManagerProvider;
import sdk.core.logging.Log;
import sdk.core.logging.LogFactory;
import sdk.core.logging.Logger;
import sdk.core.logging.LoggerFactory;
import sdk.core.util.common.concurrent.ExecutorFactory;

import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class BeaconScanner implements BeaconScanListener, Lifecycle {

    private static Log log = LogFactory.getLog(BeaconScanner.class.getName());
    private static Logger errorLog = LoggerFactory.getLogger(BeaconScanner.class.getName());
    public final SightingSink sightingSink;
    final SightingFactory sightingFactory;
    ExecutorService executor;
    private final BeaconTypeDetector detector;
    private BluetoothManagerProvider bluetoothManagerProvider;
    private PersistenceHolder ibeaconProcessor;

    public BeaconScanner(BeaconTypeDetector detector, SightingSink processor, SightingFactory sightingFactory, BluetoothManagerProvider getBluetoothManager, PersistenceHolder ibeaconProcessor) {
        this.detector = detector;
        sightingSink = processor;
        this.sightingFactory = sightingFactory;
        bluetoothManagerProvider = getBluetoothManager;
        this.ibeaconProcessor = ibeaconProcessor;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // Stopping only pauses scanning; the executor is left for shutdownExecutor to end.
        this.pause();
    }
    public abstract void pause();
    public abstract void resume();

    public boolean isBluetoothEnabled() {
        boolean result = false;
        // Returns false when the adapter is missing or any call throws, so callers never see an
        // exception from here.
        try {
            BluetoothAdapter adapter = getBluetoothAdapter();
            if(adapter != null) {
                result = adapter.isEnabled();
            }
        }
        catch (Exception ex){
            // silently ignore any exceptions
        }

        return result;
    }

    /**
     * Reuses the same executor until shutdownExecutor clears the field.
     */
    public final ExecutorService getExecutor() {
        if(executor == null) {
            executor = ExecutorFactory.create("Sightings");
        }
        return executor;
    }

    /**
     * shutdownNow interrupts running detection tasks and drops queued ones; nulling the field lets
     * the next getExecutor call build a fresh executor.
     */
    public final void shutdownExecutor() {
        if(executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * The task captures timestamp and the data array; the array's contents are read when run
     * executes, not when the task is created.
     */
    public final Runnable createDetectionTask(final int timestamp, final byte[] data) {

        Runnable result = new Runnable() {
            @Override
            public final void run() {
                BeaconDetectionResult detected = detector.detect(data);
                // detect returns null for a record that parsed but matched no known service id, so
                // such records produce nothing.
                if(detected != null){

                    switch(detected.beaconType){
                        // GIMBAL results always carry the parsed advertisement and a null
                        // ibeaconData, as BeaconTypeDetector builds them.
                        case GIMBAL:
                            Sighting sighting = sightingFactory.createSighting(detected.advertisement, timestamp);
                            sightingSink.submit(sighting);
                            break;
                        case IBEACON:
                            BeaconAdvertisementData baData = detected.ibeaconData;
                            baData.toString();

                            // only iBeacons whose uuid is configured for resolving are reported
                            String uuid = baData.uuid.toString();
                            // The configured uuid list is fetched again for every record handled.
                            List<String> uuidsToResolve = ibeaconProcessor.persistence.getConfiguration().getUuidsToResolve();
                            // Matching uses List.contains, so the uuid must equal a configured
                            // entry exactly, including case.
                            boolean isTracked = uuid != null && !"".equalsIgnoreCase(uuid)
                                    && uuidsToResolve != null && uuidsToResolve.size() != 0
                                    && uuidsToResolve.contains(uuid);
                            if(isTracked) {

                                SightingiBeacon iBeaconSighting = sightingFactory.createIBeaconSighting(baData, timestamp);
                                iBeaconSighting.toString();
                                sightingSink.submitIBeacon(iBeaconSighting);

                            }
                            break;
                        // UNKNOWN results land here and are dropped.
                        default:
                            break;
                    }

                }
            }
        };
        return result;
    }

    /**
     * Logs and returns null when the provider gives no manager, the manager gives no adapter, or
     * either call throws; callers must check for null.
     */
    public final BluetoothAdapter getBluetoothAdapter() {
        try {
            BluetoothManager bluetoothManager = bluetoothManagerProvider.get();
            if(bluetoothManager == null) {
                errorLog.error("Unable to get BluetoothManager.");
                return null;
            }

            BluetoothAdapter adapter = bluetoothManager.getAdapter();
            if(adapter == null) {
                errorLog.error("Unable to get BluetoothAdapter.");
                return null;
            }

            return adapter;
        }
        catch (Exception ex){
            errorLog.error("Failure while initializing BluetoothManager / BluetoothAdapter.", ex);
            return null;
        }
    }
}
