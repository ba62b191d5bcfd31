/*
 * Supplies a StationsService with no inputs. get() and the static method ask
 * ServiceModule.Companion for the service on every call.
 */
package com.brirevio.di;

import com.brirevio.api.service.StationsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationsServiceFactory implements Factory<StationsService> {
  public static StationsServiceFactory getInstance() {
    // Holder creates the single factory on first use.
    return Holder.INSTANCE;
  }

  public static StationsService provideStationsService() {
    // A null service from the module throws here.
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideStationsService());
  }

  @Override
  public StationsService get() {
    return provideStationsService();
  }

  private static final class Holder {
    private static final StationsServiceFactory INSTANCE = new StationsServiceFactory();
  }
}
