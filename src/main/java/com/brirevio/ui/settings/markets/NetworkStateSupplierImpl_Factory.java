/*
 * Builds NetworkStateSupplierImpl objects from a provider of NetworkMonitor. create only wraps the
 * provider, and newInstance builds directly from a monitor that is already in hand. get fetches a
 * monitor on each call, so every get returns a new supplier.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.util.NetworkMonitor;

import f.b.d_2;
import i.a.a;

public final class NetworkStateSupplierImpl_Factory implements d_2<NetworkStateSupplierImpl> {
    private final a<NetworkMonitor> provider;

    public NetworkStateSupplierImpl_Factory(a<NetworkMonitor> provider) {
        this.provider = provider;
    }

    public static NetworkStateSupplierImpl_Factory create(a<NetworkMonitor> provider) {
        return new NetworkStateSupplierImpl_Factory(provider);
    }

    public static NetworkStateSupplierImpl newInstance(NetworkMonitor networkMonitor) {
        return new NetworkStateSupplierImpl(networkMonitor);
    }

    @Override
    public NetworkStateSupplierImpl get() {
        return newInstance(provider.get());
    }
}
