/*
 * Builds LegacyNaipsParser instances for Dagger. get asks the GsonBuilder provider for a value on
 * every call and passes it to newInstance, so no parser is cached here. create wraps a provider in
 * a factory, and newInstance builds a parser directly.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyNaipsParser_Factory implements Factory<LegacyNaipsParser> {
  private final Provider<GsonBuilder> gsonBuilderProvider;

  public LegacyNaipsParser_Factory(Provider<GsonBuilder> gsonBuilderProvider) {
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  @Override
  public LegacyNaipsParser get() {
    return newInstance(gsonBuilderProvider.get());
  }

  public static LegacyNaipsParser_Factory create(Provider<GsonBuilder> gsonBuilderProvider) {
    return new LegacyNaipsParser_Factory(gsonBuilderProvider);
  }

  public static LegacyNaipsParser newInstance(GsonBuilder gsonBuilder) {
    return new LegacyNaipsParser(gsonBuilder);
  }
}
