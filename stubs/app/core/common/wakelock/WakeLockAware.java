/* Stand-in for the device SDK's wake-lock holder type (not in the checkout): a tag to hold the lock under. */
package app.core.common.wakelock;

public interface WakeLockAware {
    String getTag();
}
