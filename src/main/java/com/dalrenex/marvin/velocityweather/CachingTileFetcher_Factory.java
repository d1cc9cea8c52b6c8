/*
 * Builds a CachingTileFetcher for Dagger from an application Context and a Coil ImageLoader, each
 * taken from its own provider when get() runs. create() wraps the two providers. newInstance()
 * lets a caller that already holds both objects build the fetcher directly.
 */
package com.dalrenex.marvin.velocityweather;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CachingTileFetcher_Factory implements Factory<CachingTileFetcher> {
  private final Provider<Context> appContextProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public CachingTileFetcher_Factory(Provider<Context> appContextProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.appContextProvider = appContextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public CachingTileFetcher get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // ImageLoader provider.
    return newInstance(appContextProvider.get(), imageLoaderProvider.get());
  }

  public static CachingTileFetcher_Factory create(Provider<Context> appContextProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new CachingTileFetcher_Factory(appContextProvider, imageLoaderProvider);
  }

  public static CachingTileFetcher newInstance(Context appContext, ImageLoader imageLoader) {
    return new CachingTileFetcher(appContext, imageLoader);
  }
}
