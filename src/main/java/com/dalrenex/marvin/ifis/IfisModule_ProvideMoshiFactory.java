/*
 * Supplies the Moshi instance for the IFIS bindings by calling IfisModule's provideMoshi on each
 * get(), rejecting a null result.
 */
package com.dalrenex.marvin.ifis;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IfisModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final IfisModule module;

  public IfisModule_ProvideMoshiFactory(IfisModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    // No provider is needed because the module method takes no arguments.
    return provideMoshi(module);
  }

  public static IfisModule_ProvideMoshiFactory create(IfisModule module) {
    return new IfisModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(IfisModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMoshi());
  }
}
