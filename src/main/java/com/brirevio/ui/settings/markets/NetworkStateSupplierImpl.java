/*
 * Answers NetworkStateSupplier by asking a NetworkMonitor whether it is connected on every call.
 * No value is cached, so each invoke gives the monitor's current answer.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.util.NetworkMonitor;

import j.j0.d.k_2;

public final class NetworkStateSupplierImpl implements NetworkStateSupplier {

    private final NetworkMonitor networkConnectionWatcher;

    public NetworkStateSupplierImpl(NetworkMonitor networkConnectionWatcher) {
        k_2.e(networkConnectionWatcher, "networkConnectionWatcher");
        this.networkConnectionWatcher = networkConnectionWatcher;
    }

    @Override
    public boolean invoke() {
        return networkConnectionWatcher.isConnected();
    }
}
