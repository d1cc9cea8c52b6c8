/*
 * Provides the Moshi instance declared by PreFlightModule. It needs no other inputs, so get()
 * calls the module's provideMoshi and turns a null result into a NullPointerException.
 */
package com.dalrenex.marvin.preflight;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreFlightModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final PreFlightModule module;

  public PreFlightModule_ProvideMoshiFactory(PreFlightModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static PreFlightModule_ProvideMoshiFactory create(PreFlightModule module) {
    return new PreFlightModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(PreFlightModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
