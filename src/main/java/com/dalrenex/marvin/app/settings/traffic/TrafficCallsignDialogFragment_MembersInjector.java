/*
 * Fills the injected fields of a TrafficCallsignDialogFragment. The TouchIndicator and Bus are set
 * through BaseDialogFragment_MembersInjector, then the fragment's own trafficSettings field is
 * set. Each injectMembers call takes one value from each provider in that order and assigns it
 * directly to a field. The fields therefore stay unset until injection has run.
 */
package com.dalrenex.marvin.app.settings.traffic;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.traffic.TrafficSettings;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrafficCallsignDialogFragment_MembersInjector implements MembersInjector<TrafficCallsignDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<TrafficSettings> trafficSettingsProvider;

  public TrafficCallsignDialogFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<TrafficSettings> trafficSettingsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.trafficSettingsProvider = trafficSettingsProvider;
  }

  public static MembersInjector<TrafficCallsignDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<TrafficSettings> trafficSettingsProvider) {
    return new TrafficCallsignDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, trafficSettingsProvider);
  }

  @Override
  public void injectMembers(TrafficCallsignDialogFragment instance) {
    // Fields inherited from the base dialog fragment are filled through the base injector's static
    // helpers before the subclass field.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectTrafficSettings(instance, trafficSettingsProvider.get());
  }

  public static void injectTrafficSettings(TrafficCallsignDialogFragment instance,
      TrafficSettings trafficSettings) {
    // Plain field assignment: trafficSettings is null until this helper or injectMembers has run,
    // so the fragment must not read it earlier.
    instance.trafficSettings = trafficSettings;
  }
}
