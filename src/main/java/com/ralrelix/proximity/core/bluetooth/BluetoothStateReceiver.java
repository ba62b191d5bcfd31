/*
 * Listens for Bluetooth adapter state broadcasts and forwards the on and off states to registered
 * BluetoothStateListeners. The intent filter for state changes is built in the constructor and
 * handed to ReceiverBase, and listeners are kept in a PersistentList subclass.
 */
package com.ralrelix.proximity.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralrelix.internal.persistance.LocalDataStore;
import com.ralrelix.internal.persistance.PersistentList;
import sdk.core.bootstrap.receivers.ReceiverBase;
import sdk.core.logging.LogFactory;

public class BluetoothStateReceiver extends ReceiverBase {

	static {
		LogFactory.getLog(BluetoothStateReceiver.class.getName());
	}
	
	private ListenerList listeners = new ListenerList();
	
	public final void addListener(BluetoothStateListener listener) {
		listeners.add(listener);
	}
	
	public BluetoothStateReceiver(LocalDataStore localDataStore, Context context) {
		super(localDataStore, context, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
			// A missing extra yields ERROR, which fails the check below just as the turning-on and
			// turning-off states do, so it is ignored.
			final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
			if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
				for (BluetoothStateListener listener : listeners) {
					try {
						listener.onStateChanged(state);
					}
					catch(Exception ex){
						// a failing listener must not keep the others from being notified
					}
				}
			}
		}
	}

	@SuppressWarnings("serial")
	protected final class ListenerList extends PersistentList<BluetoothStateListener> {}
}
