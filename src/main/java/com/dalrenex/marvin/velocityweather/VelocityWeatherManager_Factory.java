/*
 * Assembles a VelocityWeatherManager from the credentials, the set of TileProduct entries and the
 * LightningProduct. get() resolves the three providers left to right and passes them to
 * newInstance. No instance is cached here, so each get() constructs a new manager.
 */
package com.dalrenex.marvin.velocityweather;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class VelocityWeatherManager_Factory implements Factory<VelocityWeatherManager> {
  private final Provider<VelocityWeatherCredentials> credentialsProvider;

  /**
   * This provides a whole Set, so the manager receives all tile products in a single object rather
   * than through one provider per product. An empty set is passed to the constructor as is.
   */
  private final Provider<Set<TileProduct>> tileProductsProvider;

  private final Provider<LightningProduct> lightningProvider;

  public VelocityWeatherManager_Factory(
      Provider<VelocityWeatherCredentials> credentialsProvider,
      Provider<Set<TileProduct>> tileProductsProvider,
      Provider<LightningProduct> lightningProvider) {
    this.credentialsProvider = credentialsProvider;
    this.tileProductsProvider = tileProductsProvider;
    this.lightningProvider = lightningProvider;
  }

  @Override
  public VelocityWeatherManager get() {
    return newInstance(credentialsProvider.get(), tileProductsProvider.get(),
        lightningProvider.get());
  }

  public static VelocityWeatherManager_Factory create(
      Provider<VelocityWeatherCredentials> credentialsProvider,
      Provider<Set<TileProduct>> tileProductsProvider,
      Provider<LightningProduct> lightningProvider) {
    return new VelocityWeatherManager_Factory(credentialsProvider, tileProductsProvider,
        lightningProvider);
  }

  public static VelocityWeatherManager newInstance(VelocityWeatherCredentials credentials,
      Set<TileProduct> tileProducts, LightningProduct lightning) {
    return new VelocityWeatherManager(credentials, tileProducts, lightning);
  }
}
