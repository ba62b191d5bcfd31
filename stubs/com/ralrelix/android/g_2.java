/* Stand-in for the proximity SDK's shortened communication-manager handle: b() is the shared one, a registers a listener with CommunicationManager. */
package com.ralrelix.android;

public final class g_2 {
    private static final g_2 INSTANCE = new g_2();

    private g_2() {
    }

    public static g_2 b() {
        return INSTANCE;
    }

    public void a(CommunicationListener listener) {
        CommunicationManager.getInstance().registerListener(listener);
    }
}
