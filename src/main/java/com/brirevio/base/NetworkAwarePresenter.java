/*
 * Presenter base that holds a replaceable ConnectionListener and a NetworkMonitor, whose
 * connectivity check isConnected forwards. release calls the subclass's onRelease while the
 * listener is still set, then drops the listener.
 */
package com.brirevio.base;

import com.brirevio.util.NetworkMonitor;

public abstract class NetworkAwarePresenter implements ListenerAware {

    private ConnectionListener listener;

    private final NetworkMonitor networkConnectionWatcher;

    public NetworkAwarePresenter(ConnectionListener connectionListener, NetworkMonitor networkMonitor) {
        this.listener = connectionListener;
        this.networkConnectionWatcher = networkMonitor;
    }

    @Override
    public void setListener(ConnectionListener connectionListener) {
        this.listener = connectionListener;
    }

    @Override
    public void release() {
        onRelease();
        this.listener = null;
    }

    public abstract void onRelease();

    public boolean isConnected() {
        // The monitor is asked on every call; nothing is cached.
        return this.networkConnectionWatcher.isConnected();
    }
}
