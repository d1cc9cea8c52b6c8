/*
 * Exposes a BakedTileSource as a TileSource. On each get() it fetches the BakedTileSource from its
 * provider and passes it to the module's bakedTileSource method, whose result is returned.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.map.TileSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapOverlayModule_BakedTileSourceFactory implements Factory<TileSource> {
  private final MapOverlayModule module;

  private final Provider<BakedTileSource> bakedTileSourceProvider;

  public MapOverlayModule_BakedTileSourceFactory(MapOverlayModule module,
      Provider<BakedTileSource> bakedTileSourceProvider) {
    this.module = module;
    this.bakedTileSourceProvider = bakedTileSourceProvider;
  }

  @Override
  public TileSource get() {
    return bakedTileSource(module, bakedTileSourceProvider.get());
  }

  public static MapOverlayModule_BakedTileSourceFactory create(MapOverlayModule module,
      Provider<BakedTileSource> bakedTileSourceProvider) {
    return new MapOverlayModule_BakedTileSourceFactory(module, bakedTileSourceProvider);
  }

  public static TileSource bakedTileSource(MapOverlayModule instance,
      BakedTileSource bakedTileSource) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.bakedTileSource(bakedTileSource));
  }
}
