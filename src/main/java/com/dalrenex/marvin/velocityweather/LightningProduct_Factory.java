/*
 * Supplies LightningProduct objects built from a Context and a VelocityWeatherApi. get() resolves
 * both providers, Context first, and forwards them to newInstance. The factory keeps only the two
 * providers, so each call constructs a new LightningProduct, and the api object's provider decides
 * whether that object is shared.
 */
package com.dalrenex.marvin.velocityweather;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LightningProduct_Factory implements Factory<LightningProduct> {
  private final Provider<Context> contextProvider;

  private final Provider<VelocityWeatherApi> apiProvider;

  public LightningProduct_Factory(Provider<Context> contextProvider,
      Provider<VelocityWeatherApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LightningProduct get() {
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static LightningProduct_Factory create(Provider<Context> contextProvider,
      Provider<VelocityWeatherApi> apiProvider) {
    return new LightningProduct_Factory(contextProvider, apiProvider);
  }

  public static LightningProduct newInstance(Context context, VelocityWeatherApi api) {
    return new LightningProduct(context, api);
  }
}
