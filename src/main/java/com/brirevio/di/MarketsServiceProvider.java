/*
 * Supplies a MarketsService from ServiceModule.companion.provideMarketsService, which takes no
 * inputs, so one Factory instance is shared by all callers of create().
 */
package com.brirevio.di;

import com.brirevio.api.service.MarketsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketsServiceProvider implements Factory<MarketsService> {

    /**
     * The JVM initializes Holder on first access, so INSTANCE is built once, on the first create()
     * call.
     */
    private static final class Holder {
        private static final MarketsServiceProvider INSTANCE = new MarketsServiceProvider();
    }

    public static MarketsServiceProvider create() {
        return Holder.INSTANCE;
    }

    public static MarketsService provideMarketsService() {
        return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideMarketsService());
    }

    @Override
    public MarketsService get() {
        return provideMarketsService();
    }
}
