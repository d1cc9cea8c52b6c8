/*
 * Sets the injected fields of a HudFragment from eleven providers. injectMembers first passes the
 * bus to BaseFragment_MembersInjector, which sets the inherited field. It then asks each remaining
 * provider once and stores the value through the matching static inject method: aircraft, flight
 * director, waypoints, airspaces, frequencies, ErsaDBManager, observations, crosshair, HUD
 * settings and fullscreen settings. Those methods assign fields of HudFragment directly, so those
 * fields stay visible to this package. They are not set by this class until injectMembers has run.
 */
package com.dalrenex.marvin.app.maps.hud;

import com.dalrenex.marvin.airspaces.AirspacesManager;
import com.dalrenex.marvin.airspaces.FrequencyManager;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.maps.CrosshairManager;
import com.dalrenex.marvin.app.settings.FullscreenSettings;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.smartbrief.observations.ObservationManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HudFragment_MembersInjector implements MembersInjector<HudFragment> {
  /**
   * The name baseBusProvider marks that this bus goes to the base fragment's field through
   * injectBaseBus, not to a field declared on HudFragment itself.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<WaypointManager> waypointManagerProvider;

  private final Provider<AirspacesManager> airspacesManagerProvider;

  private final Provider<FrequencyManager> frequencyManagerProvider;

  private final Provider<ErsaDBManager> ersaDbManagerProvider;

  private final Provider<ObservationManager> observationManagerProvider;

  private final Provider<CrosshairManager> crosshairManagerProvider;

  private final Provider<HudSettings> hudSettingsProvider;

  private final Provider<FullscreenSettings> fullscreenSettingsProvider;

  /**
   * Every provider is stored as given, with no null check. A null provider fails only later, with
   * a NullPointerException when injectMembers calls get on it.
   */
  public HudFragment_MembersInjector(Provider<Bus> baseBusProvider, Provider<MyAircraft> myAircraftProvider, Provider<FlightDirector> flightDirectorProvider, Provider<WaypointManager> waypointManagerProvider, Provider<AirspacesManager> airspacesManagerProvider, Provider<FrequencyManager> frequencyManagerProvider, Provider<ErsaDBManager> ersaDbManagerProvider, Provider<ObservationManager> observationManagerProvider, Provider<CrosshairManager> crosshairManagerProvider, Provider<HudSettings> hudSettingsProvider, Provider<FullscreenSettings> fullscreenSettingsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.waypointManagerProvider = waypointManagerProvider;
    this.airspacesManagerProvider = airspacesManagerProvider;
    this.frequencyManagerProvider = frequencyManagerProvider;
    this.ersaDbManagerProvider = ersaDbManagerProvider;
    this.observationManagerProvider = observationManagerProvider;
    this.crosshairManagerProvider = crosshairManagerProvider;
    this.hudSettingsProvider = hudSettingsProvider;
    this.fullscreenSettingsProvider = fullscreenSettingsProvider;
  }

  public static MembersInjector<HudFragment> create(Provider<Bus> baseBusProvider, Provider<MyAircraft> myAircraftProvider, Provider<FlightDirector> flightDirectorProvider, Provider<WaypointManager> waypointManagerProvider, Provider<AirspacesManager> airspacesManagerProvider, Provider<FrequencyManager> frequencyManagerProvider, Provider<ErsaDBManager> ersaDbManagerProvider, Provider<ObservationManager> observationManagerProvider, Provider<CrosshairManager> crosshairManagerProvider, Provider<HudSettings> hudSettingsProvider, Provider<FullscreenSettings> fullscreenSettingsProvider) {
    return new HudFragment_MembersInjector(baseBusProvider, myAircraftProvider, flightDirectorProvider, waypointManagerProvider, airspacesManagerProvider, frequencyManagerProvider, ersaDbManagerProvider, observationManagerProvider, crosshairManagerProvider, hudSettingsProvider, fullscreenSettingsProvider);
  }

  /**
   * Each call asks every provider again. Injecting the same fragment twice can therefore give it
   * new objects, unless a provider's binding returns a shared one. The base field is written
   * first, then HudFragment's own fields in the order the providers are declared.
   */
  @Override
  public void injectMembers(HudFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectMyAircraft(instance, myAircraftProvider.get());
    injectFlightDirector(instance, flightDirectorProvider.get());
    injectWaypointManager(instance, waypointManagerProvider.get());
    injectAirspacesManager(instance, airspacesManagerProvider.get());
    injectFrequencyManager(instance, frequencyManagerProvider.get());
    injectErsaDbManager(instance, ersaDbManagerProvider.get());
    injectObservationManager(instance, observationManagerProvider.get());
    injectCrosshairManager(instance, crosshairManagerProvider.get());
    injectHudSettings(instance, hudSettingsProvider.get());
    injectFullscreenSettings(instance, fullscreenSettingsProvider.get());
  }

  /**
   * Stores the value without any check, so a null from the provider leaves myAircraft null. The
   * same holds for every setter below.
   */
  public static void injectMyAircraft(HudFragment instance, MyAircraft myAircraft) {
    instance.myAircraft = myAircraft;
  }

  public static void injectFlightDirector(HudFragment instance, FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectWaypointManager(HudFragment instance, WaypointManager waypointManager) {
    instance.waypointManager = waypointManager;
  }

  public static void injectAirspacesManager(HudFragment instance, AirspacesManager airspacesManager) {
    instance.airspacesManager = airspacesManager;
  }

  public static void injectFrequencyManager(HudFragment instance, FrequencyManager frequencyManager) {
    instance.frequencyManager = frequencyManager;
  }

  public static void injectErsaDbManager(HudFragment instance, ErsaDBManager ersaDbManager) {
    instance.ersaDbManager = ersaDbManager;
  }

  public static void injectObservationManager(HudFragment instance, ObservationManager observationManager) {
    instance.observationManager = observationManager;
  }

  public static void injectCrosshairManager(HudFragment instance, CrosshairManager crosshairManager) {
    instance.crosshairManager = crosshairManager;
  }

  /**
   * This fragment shares its hudSettings with HudOptionsFragment and HudSelectDialogFragment only
   * if the provider returns one shared HudSettings. This setter just stores whatever it is given.
   */
  public static void injectHudSettings(HudFragment instance, HudSettings hudSettings) {
    instance.hudSettings = hudSettings;
  }

  public static void injectFullscreenSettings(HudFragment instance, FullscreenSettings fullscreenSettings) {
    instance.fullscreenSettings = fullscreenSettings;
  }
}
