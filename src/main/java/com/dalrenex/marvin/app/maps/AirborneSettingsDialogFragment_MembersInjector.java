/*
 * Fills the injectable fields of an AirborneSettingsDialogFragment from five providers stored at
 * construction. injectMembers first sets the touch indicator and bus through the base dialog
 * fragment's injector, then the three fields declared on this fragment. Each provider is asked
 * once per call. Each static inject method assigns one field, so a single field can be set without
 * building this object.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.flighthistory.FlightTimer;
import com.dalrenex.marvin.sensor.AirborneSettings;
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirborneSettingsDialogFragment_MembersInjector implements MembersInjector<AirborneSettingsDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<AirborneSettings> airborneSettingsProvider;

  private final Provider<AirborneStatusStateMachine> airborneStatusProvider;

  private final Provider<FlightTimer> flightTimerProvider;

  public AirborneSettingsDialogFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider,
      Provider<AirborneSettings> airborneSettingsProvider,
      Provider<AirborneStatusStateMachine> airborneStatusProvider,
      Provider<FlightTimer> flightTimerProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.airborneSettingsProvider = airborneSettingsProvider;
    this.airborneStatusProvider = airborneStatusProvider;
    this.flightTimerProvider = flightTimerProvider;
  }

  public static MembersInjector<AirborneSettingsDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<AirborneSettings> airborneSettingsProvider,
      Provider<AirborneStatusStateMachine> airborneStatusProvider,
      Provider<FlightTimer> flightTimerProvider) {
    return new AirborneSettingsDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, airborneSettingsProvider, airborneStatusProvider, flightTimerProvider);
  }

  @Override
  public void injectMembers(AirborneSettingsDialogFragment instance) {
    // Base-class fields are set before the fragment's own fields. Arguments are evaluated in
    // order, so the providers are asked for touch indicator, bus, airborne settings, airborne
    // status, then flight timer. A provider that throws leaves every later field unassigned.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectAirborneSettings(instance, airborneSettingsProvider.get());
    injectAirborneStatus(instance, airborneStatusProvider.get());
    injectFlightTimer(instance, flightTimerProvider.get());
  }

  public static void injectAirborneSettings(AirborneSettingsDialogFragment instance,
      AirborneSettings airborneSettings) {
    // Plain field assignment with no null check, so a null from the provider is stored as is; the
    // other two static methods below behave the same way.
    instance.airborneSettings = airborneSettings;
  }

  public static void injectAirborneStatus(AirborneSettingsDialogFragment instance,
      AirborneStatusStateMachine airborneStatus) {
    instance.airborneStatus = airborneStatus;
  }

  public static void injectFlightTimer(AirborneSettingsDialogFragment instance,
      FlightTimer flightTimer) {
    instance.flightTimer = flightTimer;
  }
}
