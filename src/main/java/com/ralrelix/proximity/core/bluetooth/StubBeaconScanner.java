/*
 * Scanner that does nothing: start, stop, pause and resume are no-ops, it never starts a scan
 * itself, and it always reports Bluetooth as disabled. startScan and stopScan override methods
 * declared by an interface that BeaconScanner implements.
 */
package com.ralrelix.proximity.core.bluetooth;

import com.ralrelix.internal.ibeacon.PersistenceHolder;
import com.ralrelix.proximity.core.sighting.SightingFactory;
import sdk.core.bootstrap.device.bluetooth.BluetoothManagerProvider;
import sdk.core.logging.LogFactory;

public class StubBeaconScanner extends BeaconScanner {

	static {
		LogFactory.getLog(StubBeaconScanner.class.getName());
	}
	
	public StubBeaconScanner(BeaconTypeDetector beaconTypeDetector, SightingSink sightingSink, SightingFactory sightingFactory, BluetoothManagerProvider bluetoothManagerProvider, PersistenceHolder persistence) {
		super(beaconTypeDetector, sightingSink, sightingFactory, bluetoothManagerProvider, persistence);
	}

	@Override
	public final void startScan() {
	}

	@Override
	public final void stopScan() {
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final boolean isBluetoothEnabled() {
		return false;
	}
}
