/* Stand-in for the proximity SDK's core services (not in the checkout): location updates, BLE scanning and beacon
 * processing, each stopped when the SDK's service ends. None of them runs
 * in this build, so stopping them has nothing to end. */
package lib.mobile.core.services;

import app.bootstrap.Lifecycle;

public final class CoreServices {
    private static final CoreServices instance = new CoreServices();
    public final Lifecycle locations = new Idle();
    public final Lifecycle scanner = new Idle();
    public final Lifecycle beacons = new Idle();

    private CoreServices() {
    }

    public static CoreServices instance() {
        return instance;
    }

    private static final class Idle implements Lifecycle {
        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }
    }
}
