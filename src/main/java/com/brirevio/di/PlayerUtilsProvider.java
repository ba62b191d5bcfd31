/*
 * Supplies a PlayerUtils from ServiceModule.companion.providePlayerUtils; since no inputs are needed, one Factory instance is shared.
 */
package com.brirevio.di;

import com.brirevio.manager.PlayerUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerUtilsProvider implements Factory<PlayerUtils> {

    /**
     * Created once, when create() first touches Holder.
     */
    private static final class Holder {
        private static final PlayerUtilsProvider INSTANCE = new PlayerUtilsProvider();
    }

    public static PlayerUtilsProvider create() {
        return Holder.INSTANCE;
    }

    public static PlayerUtils providePlayerUtils() {
        return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideNapsterAuthManager());
    }

    @Override
    public PlayerUtils get() {
        return providePlayerUtils();
    }
}
