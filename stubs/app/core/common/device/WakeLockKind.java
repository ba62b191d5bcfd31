/* Stand-in for the device SDK's wake-lock kinds (not in the checkout); the kind's name makes the receiver's intent
 * action and its tag. */
package app.core.common.device;

public enum WakeLockKind {
    PARTIAL, FULL
}
