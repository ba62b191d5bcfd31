/*
 * Builds NetworkStateSupplierImpl objects from a provider of NetworkMonitor. create only wraps the
 * provider, and newInstance builds directly from a monitor that is already in hand. get fetches a
 * monitor on each call, so every get returns a new supplier.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.util.NetworkMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkStateSupplierImpl_Factory implements Factory<NetworkStateSupplierImpl> {
    private final Provider<NetworkMonitor> provider;

    public NetworkStateSupplierImpl_Factory(Provider<NetworkMonitor> provider) {
        this.provider = provider;
    }

    public static NetworkStateSupplierImpl_Factory create(Provider<NetworkMonitor> provider) {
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
