/*
 * Dagger factory that supplies a Moshi by calling GafModule.provideMoshi on each get(), throwing
 * NullPointerException if the module returns null.
 */
package com.dalrenex.marvin.briefing.gaf;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GafModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final GafModule module;

  public GafModule_ProvideMoshiFactory(GafModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static GafModule_ProvideMoshiFactory create(GafModule module) {
    return new GafModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(GafModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
