/*
 * Fills the injectable fields of a MapDrawerOptionsFragment from four providers. injectMembers
 * sets the bus declared on the base fragment through BaseFragment_MembersInjector.injectBaseBus,
 * then sets mapSettings, mapDrawerSettings and fullscreenSettings. Each provider is called once
 * per injection. Each static inject method assigns one field and can be used alone when a value is
 * already at hand.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.FullscreenSettings;
import com.dalrenex.marvin.map.MapDrawerSettings;
import com.dalrenex.marvin.map.MapSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapDrawerOptionsFragment_MembersInjector implements MembersInjector<MapDrawerOptionsFragment> {
  /**
   * Supplies the bus for the base fragment's field, not for a field declared on this fragment
   * class.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  private final Provider<MapDrawerSettings> mapDrawerSettingsProvider;

  private final Provider<FullscreenSettings> fullscreenSettingsProvider;

  public MapDrawerOptionsFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<MapSettings> mapSettingsProvider,
      Provider<MapDrawerSettings> mapDrawerSettingsProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.mapSettingsProvider = mapSettingsProvider;
    this.mapDrawerSettingsProvider = mapDrawerSettingsProvider;
    this.fullscreenSettingsProvider = fullscreenSettingsProvider;
  }

  public static MembersInjector<MapDrawerOptionsFragment> create(Provider<Bus> baseBusProvider,
      Provider<MapSettings> mapSettingsProvider,
      Provider<MapDrawerSettings> mapDrawerSettingsProvider,
      Provider<FullscreenSettings> fullscreenSettingsProvider) {
    return new MapDrawerOptionsFragment_MembersInjector(baseBusProvider, mapSettingsProvider, mapDrawerSettingsProvider, fullscreenSettingsProvider);
  }

  @Override
  public void injectMembers(MapDrawerOptionsFragment instance) {
    // The base-class field is set before the subclass fields. If a provider throws, the fields
    // after it stay unassigned, so a fragment whose injection failed may hold only some of its
    // dependencies.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectMapSettings(instance, mapSettingsProvider.get());
    injectMapDrawerSettings(instance, mapDrawerSettingsProvider.get());
    injectFullscreenSettings(instance, fullscreenSettingsProvider.get());
  }

  public static void injectMapSettings(MapDrawerOptionsFragment instance, MapSettings mapSettings) {
    instance.mapSettings = mapSettings;
  }

  public static void injectMapDrawerSettings(MapDrawerOptionsFragment instance,
      MapDrawerSettings mapDrawerSettings) {
    // Plain assignment with no null check, as for the other two fields this injector sets.
    instance.mapDrawerSettings = mapDrawerSettings;
  }

  public static void injectFullscreenSettings(MapDrawerOptionsFragment instance,
      FullscreenSettings fullscreenSettings) {
    instance.fullscreenSettings = fullscreenSettings;
  }
}
