/*
 * Fills a HudSelectDialogFragment. injectMembers hands the touch indicator and bus to
 * BaseDialogFragment_MembersInjector, which sets the inherited fields. It then stores a
 * HudSettings from its provider into the fragment's own field. Each call asks all three providers
 * again.
 */
package com.dalrenex.marvin.app.maps.hud;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HudSelectDialogFragment_MembersInjector implements MembersInjector<HudSelectDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<HudSettings> hudSettingsProvider;

  public HudSelectDialogFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<HudSettings> hudSettingsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.hudSettingsProvider = hudSettingsProvider;
  }

  public static MembersInjector<HudSelectDialogFragment> create(Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<HudSettings> hudSettingsProvider) {
    return new HudSelectDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, hudSettingsProvider);
  }

  /**
   * Base-class fields are written before hudSettings. The writes do not depend on each other, so
   * the order only decides which provider is asked first.
   */
  @Override
  public void injectMembers(HudSelectDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectHudSettings(instance, hudSettingsProvider.get());
  }

  /**
   * Assigns the field directly, so hudSettings on HudSelectDialogFragment must be reachable from
   * this package. A null value is stored as is.
   */
  public static void injectHudSettings(HudSelectDialogFragment instance, HudSettings hudSettings) {
    instance.hudSettings = hudSettings;
  }
}
