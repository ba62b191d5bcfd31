/*
 * Repeats a cycle of LE scanning for scanDurationMs, then idling for pauseMs, until the stop flag
 * is set; both durations default to 1000 ms. All waiting happens on wakeUpLock, so wakeUp can cut
 * the current scan or pause short.
 */
package com.ralrelix.proximity.core.bluetooth;

import android.bluetooth.BluetoothAdapter;

import com.ralrelix.android.util.BackgroundTask;
import sdk.core.logging.LogFactory;

import java.util.concurrent.atomic.AtomicBoolean;

public class ScanLoop extends BackgroundTask {
	static {
		LogFactory.getLog(ScanLoop.class.getName());
	}

	int scanDurationMs;
	int pauseMs;
	
	private final BleScanController scanner;
	private final Object wakeUpLock;
	
	public ScanLoop(BleScanController scanner) {
		this.scanner = scanner;
		this.wakeUpLock = new Object();
		scanDurationMs = 1000;
		pauseMs = 1000;
	}
	
	/**
	 * Because wait releases wakeUpLock, this can take the lock while the loop waits and end that
	 * wait early.
	 */
	final void wakeUp() {
		synchronized (wakeUpLock ) {
			wakeUpLock.notifyAll();
		}
	}
	
	@Override
	public final void execute(AtomicBoolean doStop) throws Exception {
		// doStop is checked only between cycles, so a stop takes effect after the current scan and
		// pause unless wakeUp ends them sooner.
		while(!doStop.get()) {
			
			synchronized (wakeUpLock ) {
				// scan for an arbitrary amount of time
				BleScanController controller = this.scanner;
				try {
					BluetoothAdapter adapter = controller.getBluetoothAdapter();
					if (adapter != null) {
						// makes sure the sighting executor exists before results arrive
						controller.getExecutor();
						adapter.startLeScan(controller);
					} else {
						BleScanController.errorLog.error("BluetoothAdapter - Adapter is null");
					}
				} catch (Exception ex) {
					BleScanController.errorLog.error("Start Scanning failed", ex);
				}

				try {
					wakeUpLock.wait(scanDurationMs);
				}
				finally {
					// Runs even if the wait is interrupted, so scanning is stopped before the
					// InterruptedException leaves execute.
					scanner.stopLeScan();
				}

				wakeUpLock.wait(pauseMs);
			}
		}
	}

	@Override
	public final String getName() {
		return ScanLoop.class.getSimpleName();
	}
}
