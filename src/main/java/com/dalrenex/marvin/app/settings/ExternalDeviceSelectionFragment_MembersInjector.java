/*
 * Fills an ExternalDeviceSelectionFragment. The touch indicator and bus go to the base dialog
 * fragment's injector, and the Connectivity object and a string preference for the external device
 * SSID are set on the fragment directly. The preference is a Preference<String> from the flow
 * preferences library, so the fragment receives the preference object rather than a fixed string
 * value.
 */
package com.dalrenex.marvin.app.settings;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.connectivity.Connectivity;
import com.dalrenex.marvin.traffic.ExternalDeviceSSID;
import com.squareup.otto.Bus;
import com.tfcporciuncula.flow.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExternalDeviceSelectionFragment_MembersInjector implements MembersInjector<ExternalDeviceSelectionFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Connectivity> connectivityProvider;

  /**
   * Only the generic type Preference<String> shows here. The qualifier on the setter below is what
   * tells this binding apart from any other string preference.
   */
  private final Provider<Preference<String>> externalDeviceSSIDPrefProvider;

  public ExternalDeviceSelectionFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<Preference<String>> externalDeviceSSIDPrefProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.connectivityProvider = connectivityProvider;
    this.externalDeviceSSIDPrefProvider = externalDeviceSSIDPrefProvider;
  }

  public static MembersInjector<ExternalDeviceSelectionFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<Preference<String>> externalDeviceSSIDPrefProvider) {
    return new ExternalDeviceSelectionFragment_MembersInjector(touchIndicatorProvider, busProvider, connectivityProvider, externalDeviceSSIDPrefProvider);
  }

  @Override
  public void injectMembers(ExternalDeviceSelectionFragment instance) {
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectConnectivity(instance, connectivityProvider.get());
    // The fragment gets the preference object itself, so it can read or change the stored SSID
    // later through it.
    injectExternalDeviceSSIDPref(instance, externalDeviceSSIDPrefProvider.get());
  }

  public static void injectConnectivity(ExternalDeviceSelectionFragment instance,
      Connectivity connectivity) {
    instance.connectivity = connectivity;
  }

  /**
   * This qualifier marks which string preference the setter expects. The settings fragment's
   * injector puts the same qualifier on its SSID setter.
   */
  @ExternalDeviceSSID
  public static void injectExternalDeviceSSIDPref(ExternalDeviceSelectionFragment instance,
      Preference<String> externalDeviceSSIDPref) {
    instance.externalDeviceSSIDPref = externalDeviceSSIDPref;
  }
}
