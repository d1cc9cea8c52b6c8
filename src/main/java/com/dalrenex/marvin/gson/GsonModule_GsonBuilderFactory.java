/*
 * Supplies a GsonBuilder for dependency injection. Each call creates a fresh GsonModule and asks
 * it for a builder, and checkNotNullFromProvides throws if that module returns null.
 */
package com.dalrenex.marvin.gson;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_GsonBuilderFactory implements Factory<GsonBuilder> {
  @Override
  public GsonBuilder get() {
    return gsonBuilder();
  }

  public static GsonModule_GsonBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GsonBuilder gsonBuilder() {
    return Preconditions.checkNotNullFromProvides(new GsonModule().gsonBuilder$core_release());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is loaded only on first use, so create always hands out this one shared,
     * stateless factory.
     */
    private static final GsonModule_GsonBuilderFactory INSTANCE = new GsonModule_GsonBuilderFactory();
  }
}
