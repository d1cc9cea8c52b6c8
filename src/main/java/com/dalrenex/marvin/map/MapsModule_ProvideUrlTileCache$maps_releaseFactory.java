/*
 * Supplies the UrlTileCache binding: each get() takes a Context from the injected provider and
 * hands it to MapsModule's provider method through the static helper, which can also be called
 * without a provider.
 */
package com.dalrenex.marvin.map;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapsModule_ProvideUrlTileCache$maps_releaseFactory implements Factory<UrlTileCache> {
  private final Provider<Context> contextProvider;

  public MapsModule_ProvideUrlTileCache$maps_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UrlTileCache get() {
    return provideUrlTileCache$maps_release(contextProvider.get());
  }

  public static MapsModule_ProvideUrlTileCache$maps_releaseFactory create(
      Provider<Context> contextProvider) {
    return new MapsModule_ProvideUrlTileCache$maps_releaseFactory(contextProvider);
  }

  public static UrlTileCache provideUrlTileCache$maps_release(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a null cache never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(MapsModule.provideUrlTileCache$maps_release(context));
  }
}
