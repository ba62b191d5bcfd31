/* Stand-in for the device SDK's wake-lock worker (not in the checkout): a partial wake lock under the given tag, from
 * the power manager of the given services. */
package app.core.common.worker;

import android.os.PowerManager;

import app.gardemex.SystemServices;

public class WakeLockWorker {
    public final PowerManager.WakeLock wakeLock;

    public WakeLockWorker(SystemServices services, String tag) {
        wakeLock = services.getPowerManager().newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
    }
}
