/*
 * Dagger factory for NaipsParser: each get() pulls a GsonBuilder from the provider and constructs
 * a new parser, so this class caches nothing. The static create and newInstance methods build the
 * factory and the parser directly.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NaipsParser_Factory implements Factory<NaipsParser> {
  private final Provider<GsonBuilder> gsonBuilderProvider;

  public NaipsParser_Factory(Provider<GsonBuilder> gsonBuilderProvider) {
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  @Override
  public NaipsParser get() {
    return newInstance(gsonBuilderProvider.get());
  }

  public static NaipsParser_Factory create(Provider<GsonBuilder> gsonBuilderProvider) {
    return new NaipsParser_Factory(gsonBuilderProvider);
  }

  public static NaipsParser newInstance(GsonBuilder gsonBuilder) {
    return new NaipsParser(gsonBuilder);
  }
}
