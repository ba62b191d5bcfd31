/*
 * Supplies ExclusiveNetworkManager from ServiceModule.Companion.provideExclusiveNetworkManager,
 * which needs no inputs. One shared factory object therefore serves every caller, and get() simply
 * delegates.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.exclusive.ExclusiveNetworkManager;

//    com.brirevio.di.ExclusiveNetworkManagerFactory
public final class ExclusiveNetworkManagerFactory implements Factory<ExclusiveNetworkManager> {
  /**
   * The holder class defers creating the shared factory until getInstance first runs. JVM class
   * initialization makes that creation happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final ExclusiveNetworkManagerFactory INSTANCE = new ExclusiveNetworkManagerFactory();
  }

  public static ExclusiveNetworkManagerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ExclusiveNetworkManager provideInstance() {
    return Preconditions.checkNotNull(ServiceModule.companion.provideNapsterAuthConfig());
  }

  @Override
  public ExclusiveNetworkManager get() {
    return provideInstance();
  }
}
