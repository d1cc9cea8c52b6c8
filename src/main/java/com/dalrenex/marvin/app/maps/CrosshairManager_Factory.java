/*
 * Creates a new CrosshairManager around the MapSettings from its provider on each get().
 * newInstance performs the constructor call and create wraps a provider in a factory, so the
 * factory itself caches nothing.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.map.MapSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrosshairManager_Factory implements Factory<CrosshairManager> {
  private final Provider<MapSettings> mapSettingsProvider;

  public CrosshairManager_Factory(Provider<MapSettings> mapSettingsProvider) {
    this.mapSettingsProvider = mapSettingsProvider;
  }

  @Override
  public CrosshairManager get() {
    return newInstance(mapSettingsProvider.get());
  }

  public static CrosshairManager_Factory create(Provider<MapSettings> mapSettingsProvider) {
    return new CrosshairManager_Factory(mapSettingsProvider);
  }

  public static CrosshairManager newInstance(MapSettings mapSettings) {
    return new CrosshairManager(mapSettings);
  }
}
