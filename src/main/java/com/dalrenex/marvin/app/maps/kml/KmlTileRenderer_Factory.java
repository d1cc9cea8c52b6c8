/*
 * Produces KmlTileRenderer objects from a dev-mode settings provider and a KmlManager provider.
 * get() queries the two providers in that order and passes the values to newInstance. newInstance
 * calls the constructor every time, so no renderer is cached here.
 */
package com.dalrenex.marvin.app.maps.kml;

import com.dalrenex.marvin.devtools.runtime.devmode.DevModeSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KmlTileRenderer_Factory implements Factory<KmlTileRenderer> {
  private final Provider<DevModeSettings> devModeSettingsProvider;

  private final Provider<KmlManager> kmlManagerProvider;

  public KmlTileRenderer_Factory(Provider<DevModeSettings> devModeSettingsProvider,
      Provider<KmlManager> kmlManagerProvider) {
    this.devModeSettingsProvider = devModeSettingsProvider;
    this.kmlManagerProvider = kmlManagerProvider;
  }

  @Override
  public KmlTileRenderer get() {
    return newInstance(devModeSettingsProvider.get(), kmlManagerProvider.get());
  }

  public static KmlTileRenderer_Factory create(Provider<DevModeSettings> devModeSettingsProvider,
      Provider<KmlManager> kmlManagerProvider) {
    return new KmlTileRenderer_Factory(devModeSettingsProvider, kmlManagerProvider);
  }

  /**
   * Follows the KmlTileRenderer constructor's order: settings first, manager second.
   */
  public static KmlTileRenderer newInstance(DevModeSettings devModeSettings, KmlManager kmlManager) {
    return new KmlTileRenderer(devModeSettings, kmlManager);
  }
}
