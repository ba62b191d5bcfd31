/*
 * Answers NetworkStateSupplier by asking a NetworkMonitor whether it is connected on every call.
 * No value is cached, so each invoke gives the monitor's current answer.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.util.NetworkMonitor;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateSupplierImpl implements NetworkStateSupplier {

    private final NetworkMonitor networkConnectionWatcher;

    public NetworkStateSupplierImpl(NetworkMonitor networkConnectionWatcher) {
        Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
        this.networkConnectionWatcher = networkConnectionWatcher;
    }

    @Override
    public boolean invoke() {
        return networkConnectionWatcher.isConnected();
    }
}
