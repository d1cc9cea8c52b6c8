/*
 * Fills the injected fields of a MapRadarDialogFragment. injectMembers first sets the
 * TouchIndicator and Bus fields through BaseDialogFragment_MembersInjector, then sets the
 * fragment's own activeRegionProvider field, taking each value from the provider given at
 * construction. The static injectActiveRegionProvider writes only that one field, so callers can
 * set it without the other two.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.ersadb.ActiveRegionProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapRadarDialogFragment_MembersInjector implements MembersInjector<MapRadarDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ActiveRegionProvider> activeRegionProvider;

  public MapRadarDialogFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider, Provider<ActiveRegionProvider> activeRegionProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.activeRegionProvider = activeRegionProvider;
  }

  public static MembersInjector<MapRadarDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<ActiveRegionProvider> activeRegionProvider) {
    return new MapRadarDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, activeRegionProvider);
  }

  @Override
  public void injectMembers(MapRadarDialogFragment instance) {
    // The base fields are set before the fragment's own field, and each provider's get() is called
    // once per injectMembers call.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectActiveRegionProvider(instance, activeRegionProvider.get());
  }

  public static void injectActiveRegionProvider(MapRadarDialogFragment instance,
      ActiveRegionProvider activeRegionProvider) {
    // Assigns the value directly with no null check, so a null from the provider leaves the field
    // null.
    instance.activeRegionProvider = activeRegionProvider;
  }
}
