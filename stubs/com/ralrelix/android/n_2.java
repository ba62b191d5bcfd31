/* Stand-in for the proximity SDK's shortened place-manager handle: c() is the shared one, b adds a visit listener to PlaceManager. */
package com.ralrelix.android;

public final class n_2 {
    private static final n_2 INSTANCE = new n_2();

    private n_2() {
    }

    public static n_2 c() {
        return INSTANCE;
    }

    public void b(MonitoringListener listener) {
        PlaceManager.getInstance().addListener(listener);
    }
}
