/*
 * Fills a ClosestWaypointsDialogFragment. The touch indicator and bus go to the base
 * dialog-fragment injector, which sets the inherited fields, and the map settings are assigned to
 * the fragment's own field. Every dialog-fragment injector shown here fills the same pair of
 * inherited fields this way, so a change to the base dialog fragment's dependencies touches all of
 * them.
 */
package com.dalrenex.marvin.app.maps.waypoint;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.map.MapSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosestWaypointsDialogFragment_MembersInjector implements MembersInjector<ClosestWaypointsDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  public ClosestWaypointsDialogFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<MapSettings> mapSettingsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.mapSettingsProvider = mapSettingsProvider;
  }

  public static MembersInjector<ClosestWaypointsDialogFragment> create(Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<MapSettings> mapSettingsProvider) {
    return new ClosestWaypointsDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, mapSettingsProvider);
  }

  @Override
  public void injectMembers(ClosestWaypointsDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    instance.mapSettings = mapSettingsProvider.get();
  }

  /**
   * There are no static setters for the inherited fields here; those live on the base injector.
   */
  public static void injectMapSettings(ClosestWaypointsDialogFragment instance, MapSettings mapSettings) {
    instance.mapSettings = mapSettings;
  }
}
