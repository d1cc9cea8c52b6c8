/*
 * Sets the two injected fields of a HudOptionsFragment. The bus goes through
 * BaseFragment_MembersInjector to the inherited field, then hudSettings is set directly. Each
 * value comes fresh from its provider on every injectMembers call.
 */
package com.dalrenex.marvin.app.maps.hud;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HudOptionsFragment_MembersInjector implements MembersInjector<HudOptionsFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<HudSettings> hudSettingsProvider;

  public HudOptionsFragment_MembersInjector(Provider<Bus> baseBusProvider, Provider<HudSettings> hudSettingsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.hudSettingsProvider = hudSettingsProvider;
  }

  public static MembersInjector<HudOptionsFragment> create(Provider<Bus> baseBusProvider, Provider<HudSettings> hudSettingsProvider) {
    return new HudOptionsFragment_MembersInjector(baseBusProvider, hudSettingsProvider);
  }

  @Override
  public void injectMembers(HudOptionsFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectHudSettings(instance, hudSettingsProvider.get());
  }

  /**
   * The direct assignment means hudSettings on HudOptionsFragment cannot be private. No null check
   * is made on the value.
   */
  public static void injectHudSettings(HudOptionsFragment instance, HudSettings hudSettings) {
    instance.hudSettings = hudSettings;
  }
}
