/*
 * Dagger factory for MapControllerFactory. It passes an OsmDroidMapControllerFactory from its
 * provider to MapsModule.mapControllerFactory$maps_release.
 */
package com.dalrenex.marvin.map;

import com.dalrenex.marvin.map.osmdroid.OsmDroidMapControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapsModule_MapControllerFactory$maps_releaseFactory implements Factory<MapControllerFactory> {
  private final Provider<OsmDroidMapControllerFactory> osmDroidMapControllerFactoryProvider;

  public MapsModule_MapControllerFactory$maps_releaseFactory(
      Provider<OsmDroidMapControllerFactory> osmDroidMapControllerFactoryProvider) {
    this.osmDroidMapControllerFactoryProvider = osmDroidMapControllerFactoryProvider;
  }

  @Override
  public MapControllerFactory get() {
    // Fetches the dependency from the provider on every call. No result is cached here.
    return mapControllerFactory$maps_release(osmDroidMapControllerFactoryProvider.get());
  }

  public static MapsModule_MapControllerFactory$maps_releaseFactory create(
      Provider<OsmDroidMapControllerFactory> osmDroidMapControllerFactoryProvider) {
    return new MapsModule_MapControllerFactory$maps_releaseFactory(osmDroidMapControllerFactoryProvider);
  }

  public static MapControllerFactory mapControllerFactory$maps_release(
      OsmDroidMapControllerFactory osmDroidMapControllerFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(MapsModule.mapControllerFactory$maps_release(osmDroidMapControllerFactory));
  }
}
