/*
 * Callback for Bluetooth adapter state changes; BluetoothStateReceiver passes it only STATE_ON or
 * STATE_OFF.
 */
package com.ralrelix.proximity.core.bluetooth;

public interface BluetoothStateListener {
	void onStateChanged(int state);
}
