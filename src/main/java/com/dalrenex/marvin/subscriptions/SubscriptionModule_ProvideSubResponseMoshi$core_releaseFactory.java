/*
 * Works like the companion variant but calls the static provideSubResponseMoshi$core_release on
 * SubscriptionModule itself. create() returns one stateless instance from the holder class, and
 * get() calls the module on every call and throws if it returns null.
 */
package com.dalrenex.marvin.subscriptions;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideSubResponseMoshi$core_release();
  }

  public static SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideSubResponseMoshi$core_release() {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.provideSubResponseMoshi$core_release());
  }

  private static final class InstanceHolder {
    private static final SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory INSTANCE = new SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory();
  }
}
