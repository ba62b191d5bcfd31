/* Stand-in for the device SDK's wake-lock roles (not in the checkout); the receiver only carries it. */
package app.core.common.device;

public enum WakeLockRole {
    SCAN, SYNC
}
