/*
 * Assembles a VelocityWeatherOverlay from five collaborators: the VelocityWeatherManager, a Coil
 * ImageLoader, the Set of TileProduct entries, the LightningProduct and a CachingTileFetcher.
 * get() resolves the providers in that order and forwards the results to newInstance, which passes
 * them to the constructor in the same order. The AddWeatherOverlay module factory takes an overlay
 * of this type and returns it as an AttachableOverlay.
 */
package com.dalrenex.marvin.velocityweather;

import coil.ImageLoader;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class VelocityWeatherOverlay_Factory implements Factory<VelocityWeatherOverlay> {
  private final Provider<VelocityWeatherManager> weatherManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * The overlay gets the tile product set directly as well as through the manager, which receives
   * a Set<TileProduct> of its own from its provider.
   */
  private final Provider<Set<TileProduct>> velocityWeatherTileProductsProvider;

  private final Provider<LightningProduct> lightningProvider;

  /**
   * The fetcher is itself built with an ImageLoader, so the overlay can reach a loader by two
   * routes. Whether both are the same object depends on how the ImageLoader binding is scoped.
   */
  private final Provider<CachingTileFetcher> tileFetcherProvider;

  public VelocityWeatherOverlay_Factory(Provider<VelocityWeatherManager> weatherManagerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Set<TileProduct>> velocityWeatherTileProductsProvider,
      Provider<LightningProduct> lightningProvider,
      Provider<CachingTileFetcher> tileFetcherProvider) {
    this.weatherManagerProvider = weatherManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.velocityWeatherTileProductsProvider = velocityWeatherTileProductsProvider;
    this.lightningProvider = lightningProvider;
    this.tileFetcherProvider = tileFetcherProvider;
  }

  @Override
  public VelocityWeatherOverlay get() {
    return newInstance(weatherManagerProvider.get(), imageLoaderProvider.get(),
        velocityWeatherTileProductsProvider.get(), lightningProvider.get(), tileFetcherProvider.get());
  }

  public static VelocityWeatherOverlay_Factory create(
      Provider<VelocityWeatherManager> weatherManagerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Set<TileProduct>> velocityWeatherTileProductsProvider,
      Provider<LightningProduct> lightningProvider,
      Provider<CachingTileFetcher> tileFetcherProvider) {
    return new VelocityWeatherOverlay_Factory(weatherManagerProvider, imageLoaderProvider,
        velocityWeatherTileProductsProvider, lightningProvider, tileFetcherProvider);
  }

  public static VelocityWeatherOverlay newInstance(VelocityWeatherManager weatherManager,
      ImageLoader imageLoader, Set<TileProduct> velocityWeatherTileProducts,
      LightningProduct lightningProduct, CachingTileFetcher tileFetcher) {
    return new VelocityWeatherOverlay(weatherManager, imageLoader, velocityWeatherTileProducts,
        lightningProduct, tileFetcher);
  }
}
