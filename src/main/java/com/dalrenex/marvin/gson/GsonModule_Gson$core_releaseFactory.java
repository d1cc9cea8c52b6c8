/*
 * Supplies a Gson instance to Dagger by taking a GsonBuilder from the injected provider on each
 * get and passing it to the module's gson$core_release method. The static helper can also be
 * called directly with a module and a builder.
 */
package com.dalrenex.marvin.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonModule_Gson$core_releaseFactory implements Factory<Gson> {
  private final GsonModule module;

  private final Provider<GsonBuilder> builderProvider;

  public GsonModule_Gson$core_releaseFactory(GsonModule module,
      Provider<GsonBuilder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Gson get() {
    return gson$core_release(module, builderProvider.get());
  }

  public static GsonModule_Gson$core_releaseFactory create(GsonModule module,
      Provider<GsonBuilder> builderProvider) {
    return new GsonModule_Gson$core_releaseFactory(module, builderProvider);
  }

  public static Gson gson$core_release(GsonModule instance, GsonBuilder builder) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this path never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.gson$core_release(builder));
  }
}
