/*
 * Supplies FirebaseInstanceId from the argument-free
 * ServiceModule.Companion.provideFirebaseInstanceId. With no providers to hold, a single shared
 * factory serves all callers.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.iid.FirebaseInstanceId;

//    com.brirevio.di.InstanceIdFactory
public final class InstanceIdFactory implements Factory<FirebaseInstanceId> {
  /**
   * Created lazily on the first getInstance call; class initialization guarantees a single
   * instance.
   */
  private static final class InstanceHolder {
    private static final InstanceIdFactory INSTANCE = new InstanceIdFactory();
  }

  public static InstanceIdFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseInstanceId provideInstance() {
    return Preconditions.checkNotNull(ServiceModule.companion.provideFirebaseInstanceId());
  }

  @Override
  public FirebaseInstanceId get() {
    return provideInstance();
  }
}
