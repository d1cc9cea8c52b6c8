/*
 * Produces a Gson instance for dependency injection. get pulls a builder from the injected
 * provider, and a new GsonModule turns that builder into Gson. A null result is rejected by
 * checkNotNullFromProvides.
 */
package com.dalrenex.marvin.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonModule_GsonFactory implements Factory<Gson> {
  private final Provider<GsonBuilder> builderProvider;

  public GsonModule_GsonFactory(Provider<GsonBuilder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public Gson get() {
    // The provider is asked again on every call, so whether successive Gson instances share a
    // builder depends on how that provider is bound.
    return gson(builderProvider.get());
  }

  public static GsonModule_GsonFactory create(Provider<GsonBuilder> builderProvider) {
    return new GsonModule_GsonFactory(builderProvider);
  }

  public static Gson gson(GsonBuilder builder) {
    return Preconditions.checkNotNullFromProvides(new GsonModule().gson$core_release(builder));
  }
}
