/*
 * Supplies a Moshi instance to Dagger by calling SubscriptionModule's static provider and
 * rejecting a null result, through one shared, stateless factory object.
 */
package com.dalrenex.marvin.subscriptions;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionModule_ProvideSubResponseMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideSubResponseMoshi();
  }

  public static SubscriptionModule_ProvideSubResponseMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideSubResponseMoshi() {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.provideSubResponseMoshi());
  }

  /**
   * This holder class is initialized on the first create() call, so the single factory instance is
   * built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final SubscriptionModule_ProvideSubResponseMoshiFactory INSTANCE = new SubscriptionModule_ProvideSubResponseMoshiFactory();
  }
}
