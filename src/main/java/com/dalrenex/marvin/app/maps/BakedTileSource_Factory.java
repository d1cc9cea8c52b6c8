/*
 * Builds a BakedTileSource from dev-mode settings and a set of BakedTileRenderer values, each
 * taken from its provider when get() runs. newInstance holds the constructor call, so it can be
 * used directly with values already in hand.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.devtools.runtime.devmode.DevModeSettings;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class BakedTileSource_Factory implements Factory<BakedTileSource> {
  private final Provider<DevModeSettings> devModeSettingsProvider;

  private final Provider<Set<BakedTileRenderer>> renderersProvider;

  public BakedTileSource_Factory(Provider<DevModeSettings> devModeSettingsProvider,
      Provider<Set<BakedTileRenderer>> renderersProvider) {
    this.devModeSettingsProvider = devModeSettingsProvider;
    this.renderersProvider = renderersProvider;
  }

  @Override
  public BakedTileSource get() {
    // This factory keeps no instance of its own, so each get() runs the constructor again and
    // yields a new BakedTileSource.
    return newInstance(devModeSettingsProvider.get(), renderersProvider.get());
  }

  public static BakedTileSource_Factory create(Provider<DevModeSettings> devModeSettingsProvider,
      Provider<Set<BakedTileRenderer>> renderersProvider) {
    return new BakedTileSource_Factory(devModeSettingsProvider, renderersProvider);
  }

  public static BakedTileSource newInstance(DevModeSettings devModeSettings,
      Set<BakedTileRenderer> renderers) {
    return new BakedTileSource(devModeSettings, renderers);
  }
}
