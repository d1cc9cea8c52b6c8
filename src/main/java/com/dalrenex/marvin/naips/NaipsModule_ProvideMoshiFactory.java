/*
 * Provides Moshi by calling NaipsModule's singleton, with a null check on every get. create always
 * returns one shared factory held in InstanceHolder, which the JVM initializes once, on first use.
 */
package com.dalrenex.marvin.naips;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NaipsModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static NaipsModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(NaipsModule.INSTANCE.provideMoshi());
  }

  private static final class InstanceHolder {
    private static final NaipsModule_ProvideMoshiFactory INSTANCE = new NaipsModule_ProvideMoshiFactory();
  }
}
