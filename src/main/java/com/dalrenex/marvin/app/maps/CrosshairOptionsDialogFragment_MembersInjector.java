/*
 * Fills the injectable fields of a CrosshairOptionsDialogFragment. The touch indicator and bus
 * inherited from the base dialog fragment are set through that class's injector, then the
 * fragment's own mapSettings field. Each provider is asked once per injectMembers call.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.map.MapSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CrosshairOptionsDialogFragment_MembersInjector implements MembersInjector<CrosshairOptionsDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  public CrosshairOptionsDialogFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<MapSettings> mapSettingsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.mapSettingsProvider = mapSettingsProvider;
  }

  public static MembersInjector<CrosshairOptionsDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<MapSettings> mapSettingsProvider) {
    return new CrosshairOptionsDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, mapSettingsProvider);
  }

  @Override
  public void injectMembers(CrosshairOptionsDialogFragment instance) {
    // Base-class fields come first, so the fragment's own field is set last. A provider that
    // throws stops injection and leaves the later fields unassigned.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectMapSettings(instance, mapSettingsProvider.get());
  }

  public static void injectMapSettings(CrosshairOptionsDialogFragment instance,
      MapSettings mapSettings) {
    // Direct assignment with no check, so a null MapSettings is stored as given.
    instance.mapSettings = mapSettings;
  }
}
