/*
 * Supplies a GsonBuilder to Dagger by calling the module's gsonBuilder$core_release on every get,
 * with nothing cached here, so each call yields whatever the module returns.
 */
package com.dalrenex.marvin.gson;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_GsonBuilder$core_releaseFactory implements Factory<GsonBuilder> {
  private final GsonModule module;

  public GsonModule_GsonBuilder$core_releaseFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public GsonBuilder get() {
    return gsonBuilder$core_release(module);
  }

  public static GsonModule_GsonBuilder$core_releaseFactory create(GsonModule module) {
    return new GsonModule_GsonBuilder$core_releaseFactory(module);
  }

  public static GsonBuilder gsonBuilder$core_release(GsonModule instance) {
    // A null from the module fails here with a NullPointerException instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.gsonBuilder$core_release());
  }
}
