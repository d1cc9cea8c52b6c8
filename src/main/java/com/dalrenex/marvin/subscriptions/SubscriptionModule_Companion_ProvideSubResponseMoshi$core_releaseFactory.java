/*
 * Supplies the Moshi built by the companion of SubscriptionModule. The factory holds no state, so
 * create() returns one shared instance kept in a nested holder class and made on first use. Each
 * get() calls the companion again, and a null result throws through checkNotNullFromProvides.
 */
package com.dalrenex.marvin.subscriptions;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionModule_Companion_ProvideSubResponseMoshi$core_releaseFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideSubResponseMoshi$core_release();
  }

  public static SubscriptionModule_Companion_ProvideSubResponseMoshi$core_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideSubResponseMoshi$core_release() {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.Companion.provideSubResponseMoshi$core_release());
  }

  private static final class InstanceHolder {
    private static final SubscriptionModule_Companion_ProvideSubResponseMoshi$core_releaseFactory INSTANCE = new SubscriptionModule_Companion_ProvideSubResponseMoshi$core_releaseFactory();
  }
}
