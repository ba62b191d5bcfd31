/*
 * Supplies a NetworkMonitor by resolving a Context and passing it to
 * ServiceModule.companion.provideNotificationHelper, with the result checked for null.
 */
package com.brirevio.di;

import android.content.Context;

import com.brirevio.util.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkMonitorProvider implements Factory<NetworkMonitor> {
    private final Provider<Context> contextProvider;

    public static NetworkMonitorProvider create(Provider<Context> contextProvider) {
        return new NetworkMonitorProvider(contextProvider);
    }

    public static NetworkMonitor provideNetworkMonitor(Context context) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideNotificationHelper(context));
    }

    @Override
    public NetworkMonitor get() {
        // The Context is looked up on every call rather than at construction, and the result is
        // not cached here.
        return provideNetworkMonitor(this.contextProvider.get());
    }

    public NetworkMonitorProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
}
