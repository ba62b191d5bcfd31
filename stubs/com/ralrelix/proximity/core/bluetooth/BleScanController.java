/* Stand-in for the proximity SDK's BLE scan controller (not in the checkout): the BeaconScanner that ScanLoop drives. It
 * is the platform's LE scan callback; each advertisement is detected on the sighting executor, and the loop runs on
 * its own thread while scanning is resumed. */
package com.ralrelix.proximity.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ralrelix.internal.ibeacon.PersistenceHolder;
import com.ralrelix.proximity.core.sighting.SightingFactory;

import sdk.core.bootstrap.device.bluetooth.BluetoothManagerProvider;
import sdk.core.logging.Logger;

public class BleScanController extends BeaconScanner implements BluetoothAdapter.LeScanCallback {
    static final Logger errorLog = new Logger(BleScanController.class.getName());
    private ScanLoop loop;

    public BleScanController(BeaconTypeDetector detector, SightingSink sink, SightingFactory factory,
                             BluetoothManagerProvider provider, PersistenceHolder persistence) {
        super(detector, sink, factory, provider, persistence);
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        getExecutor().submit(createDetectionTask((int) (System.currentTimeMillis() / 1000L), scanRecord));
    }

    final void stopLeScan() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter != null) {
            adapter.stopLeScan(this);
        }
    }

    @Override
    public void startScan() {
        resume();
    }

    @Override
    public void stopScan() {
        pause();
    }

    @Override
    public synchronized void resume() {
        if (loop == null) {
            loop = new ScanLoop(this);
            loop.start2();
        }
    }

    @Override
    public synchronized void pause() {
        if (loop != null) {
            loop.stop();
            loop = null;
        }
        stopLeScan();
    }
}
