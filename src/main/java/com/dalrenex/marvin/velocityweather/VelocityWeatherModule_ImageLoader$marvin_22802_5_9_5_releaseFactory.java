/*
 * Supplies a Coil ImageLoader by handing an OkHttpClient and an ImageLoader.Builder to the
 * module's imageLoader$marvin_22802_5_9_5_release method. get() resolves the client first and the
 * builder second, then the static helper invokes the module method and rejects a null loader.
 * CachingTileFetcher_Factory and VelocityWeatherOverlay_Factory request this type through their
 * ImageLoader providers.
 */
package com.dalrenex.marvin.velocityweather;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class VelocityWeatherModule_ImageLoader$marvin_22802_5_9_5_releaseFactory
    implements Factory<ImageLoader> {
  private final VelocityWeatherModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * A builder is taken from this provider on each get(), so the module method receives whatever
   * builder the provider yields for that call.
   */
  private final Provider<ImageLoader.Builder> builderProvider;

  public VelocityWeatherModule_ImageLoader$marvin_22802_5_9_5_releaseFactory(
      VelocityWeatherModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ImageLoader.Builder> builderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public ImageLoader get() {
    return imageLoader$marvin_22802_5_9_5_release(
        module, okHttpClientProvider.get(), builderProvider.get());
  }

  public static VelocityWeatherModule_ImageLoader$marvin_22802_5_9_5_releaseFactory create(
      VelocityWeatherModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ImageLoader.Builder> builderProvider) {
    return new VelocityWeatherModule_ImageLoader$marvin_22802_5_9_5_releaseFactory(
        module, okHttpClientProvider, builderProvider);
  }

  public static ImageLoader imageLoader$marvin_22802_5_9_5_release(
      VelocityWeatherModule instance, OkHttpClient okHttpClient, ImageLoader.Builder builder) {
    return Preconditions.checkNotNullFromProvides(
        instance.imageLoader$marvin_22802_5_9_5_release(okHttpClient, builder));
  }
}
