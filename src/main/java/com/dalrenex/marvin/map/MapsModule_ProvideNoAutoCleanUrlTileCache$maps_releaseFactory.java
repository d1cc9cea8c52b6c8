/*
 * Dagger factory for the UrlTileCache built by
 * MapsModule.provideNoAutoCleanUrlTileCache$maps_release from an Android Context.
 */
package com.dalrenex.marvin.map;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapsModule_ProvideNoAutoCleanUrlTileCache$maps_releaseFactory implements Factory<UrlTileCache> {
  private final Provider<Context> contextProvider;

  public MapsModule_ProvideNoAutoCleanUrlTileCache$maps_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UrlTileCache get() {
    // Takes the Context from its provider on each call and runs the module method again every
    // time.
    return provideNoAutoCleanUrlTileCache$maps_release(contextProvider.get());
  }

  public static MapsModule_ProvideNoAutoCleanUrlTileCache$maps_releaseFactory create(
      Provider<Context> contextProvider) {
    return new MapsModule_ProvideNoAutoCleanUrlTileCache$maps_releaseFactory(contextProvider);
  }

  public static UrlTileCache provideNoAutoCleanUrlTileCache$maps_release(Context context) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // cache.
    return Preconditions.checkNotNullFromProvides(MapsModule.provideNoAutoCleanUrlTileCache$maps_release(context));
  }
}
