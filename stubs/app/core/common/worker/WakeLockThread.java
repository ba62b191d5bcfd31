/* Stand-in for the device SDK's wake-lock thread (not in the checkout): a thread named after the holder's tag. The
 * work it does under the lock is not in the checkout, so it runs none. */
package app.core.common.worker;

import app.core.common.wakelock.WakeLockAware;

public class WakeLockThread extends Thread {
    public WakeLockThread(WakeLockAware holder, String name) {
        super(name);
    }
}
