/*
 * Injects an ExternalDevicesAutopilotFragment with three values. A touch indicator and a bus are
 * handed to the base dialog fragment's injector, and an AutopilotSettings is written to the
 * fragment's field. Each injectMembers call reads all three providers once, in that order.
 */
package com.dalrenex.marvin.app.settings;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.traffic.AutopilotSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExternalDevicesAutopilotFragment_MembersInjector implements MembersInjector<ExternalDevicesAutopilotFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<AutopilotSettings> autopilotSettingsProvider;

  public ExternalDevicesAutopilotFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<AutopilotSettings> autopilotSettingsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.autopilotSettingsProvider = autopilotSettingsProvider;
  }

  public static MembersInjector<ExternalDevicesAutopilotFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<AutopilotSettings> autopilotSettingsProvider) {
    return new ExternalDevicesAutopilotFragment_MembersInjector(touchIndicatorProvider, busProvider, autopilotSettingsProvider);
  }

  @Override
  public void injectMembers(ExternalDevicesAutopilotFragment instance) {
    // The base fields are set through the base injector, so their assignment stays in one place
    // for every dialog fragment that uses it.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectAutopilotSettings(instance, autopilotSettingsProvider.get());
  }

  /**
   * ExternalDevicesSettingsFragment also receives the AutopilotSettings type. The two share an
   * object only if the provider returns the same one.
   */
  public static void injectAutopilotSettings(ExternalDevicesAutopilotFragment instance,
      AutopilotSettings autopilotSettings) {
    instance.autopilotSettings = autopilotSettings;
  }
}
