/*
 * Supplies a PlayerUtils from ServiceModule.companion.providePlayerUtils, whatever the class name
 * suggests; since no inputs are needed, one Factory instance is shared.
 */
package com.brirevio.di;

import com.brirevio.manager.PlayerUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiKeyProvider implements Factory<PlayerUtils> {

    /**
     * Created once, when create() first touches Holder.
     */
    private static final class Holder {
        private static final ApiKeyProvider INSTANCE = new ApiKeyProvider();
    }

    public static ApiKeyProvider create() {
        return Holder.INSTANCE;
    }

    public static PlayerUtils provideApiKeyStore() {
        return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideNapsterAuthManager());
    }

    @Override
    public PlayerUtils get() {
        return provideApiKeyStore();
    }
}
