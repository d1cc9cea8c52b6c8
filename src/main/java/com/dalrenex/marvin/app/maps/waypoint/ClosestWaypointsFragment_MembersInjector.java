/*
 * Fills the eleven dependency fields of a ClosestWaypointsFragment. The constructor stores eleven
 * providers. injectMembers passes the bus to the base fragment injector for the inherited field,
 * then assigns the ten fields the fragment declares, from dialogs through map settings. Each
 * injectMembers call fetches from every provider anew and stores the result without checks. The
 * ten static setters each fill one field and leave the others as they are, so a caller can
 * populate the fragment piecemeal.
 */
package com.dalrenex.marvin.app.maps.waypoint;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.maps.route.RunwaysManager;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.smartbrief.landingfees.SmartBriefLandingFees;
import com.dalrenex.marvin.smartbrief.observations.ObservationManager;
import com.dalrenex.marvin.weatherCameras.WeatherCameraManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosestWaypointsFragment_MembersInjector implements MembersInjector<ClosestWaypointsFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<Dialogs> dialogsProvider;

  /**
   * Provides the weather camera manager; the field it fills is named cameraManager, so the field
   * name and type name differ.
   */
  private final Provider<WeatherCameraManager> cameraManagerProvider;

  private final Provider<WaypointManager> waypointManagerProvider;

  /**
   * Its type is the one RunwaysManager_Factory builds around a database manager; this fragment
   * also gets a database manager of its own through ersaDBManagerProvider.
   */
  private final Provider<RunwaysManager> runwaysManagerProvider;

  private final Provider<ObservationManager> observationManagerProvider;

  private final Provider<SmartBriefLandingFees> smartBriefLandingFeesProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  /**
   * All eleven provider types differ, so passing them out of order fails to compile rather than
   * wiring the wrong dependency.
   */
  public ClosestWaypointsFragment_MembersInjector(Provider<Bus> baseBusProvider, Provider<Dialogs> dialogsProvider, Provider<WeatherCameraManager> cameraManagerProvider, Provider<WaypointManager> waypointManagerProvider, Provider<RunwaysManager> runwaysManagerProvider, Provider<ObservationManager> observationManagerProvider, Provider<SmartBriefLandingFees> smartBriefLandingFeesProvider, Provider<ErsaDBManager> ersaDBManagerProvider, Provider<MyAircraft> myAircraftProvider, Provider<FlightDirector> flightDirectorProvider, Provider<MapSettings> mapSettingsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.dialogsProvider = dialogsProvider;
    this.cameraManagerProvider = cameraManagerProvider;
    this.waypointManagerProvider = waypointManagerProvider;
    this.runwaysManagerProvider = runwaysManagerProvider;
    this.observationManagerProvider = observationManagerProvider;
    this.smartBriefLandingFeesProvider = smartBriefLandingFeesProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.mapSettingsProvider = mapSettingsProvider;
  }

  /**
   * Returns the interface type, so callers only see injectMembers.
   */
  public static MembersInjector<ClosestWaypointsFragment> create(Provider<Bus> baseBusProvider, Provider<Dialogs> dialogsProvider, Provider<WeatherCameraManager> cameraManagerProvider, Provider<WaypointManager> waypointManagerProvider, Provider<RunwaysManager> runwaysManagerProvider, Provider<ObservationManager> observationManagerProvider, Provider<SmartBriefLandingFees> smartBriefLandingFeesProvider, Provider<ErsaDBManager> ersaDBManagerProvider, Provider<MyAircraft> myAircraftProvider, Provider<FlightDirector> flightDirectorProvider, Provider<MapSettings> mapSettingsProvider) {
    return new ClosestWaypointsFragment_MembersInjector(baseBusProvider, dialogsProvider, cameraManagerProvider, waypointManagerProvider, runwaysManagerProvider, observationManagerProvider, smartBriefLandingFeesProvider, ersaDBManagerProvider, myAircraftProvider, flightDirectorProvider, mapSettingsProvider);
  }

  @Override
  public void injectMembers(ClosestWaypointsFragment instance) {
    // The inherited bus goes in first through the base fragment injector; the fragment's own
    // fields follow.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    // Each get runs at injection time, not at construction. A provider that builds a new object
    // therefore gives each fragment instance its own, and a shared binding gives all fragments the
    // same one.
    instance.dialogs = dialogsProvider.get();
    instance.cameraManager = cameraManagerProvider.get();
    instance.waypointManager = waypointManagerProvider.get();
    instance.runwaysManager = runwaysManagerProvider.get();
    instance.observationManager = observationManagerProvider.get();
    instance.smartBriefLandingFees = smartBriefLandingFeesProvider.get();
    instance.ersaDBManager = ersaDBManagerProvider.get();
    // Direct field writes like this one need every target field to be visible from this package.
    instance.myAircraft = myAircraftProvider.get();
    instance.flightDirector = flightDirectorProvider.get();
    // A null from any provider is stored as-is; nothing here checks for it.
    instance.mapSettings = mapSettingsProvider.get();
  }

  /**
   * Sets the dialogs field alone, for when the fragment is filled without this injector's
   * providers.
   */
  public static void injectDialogs(ClosestWaypointsFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectCameraManager(ClosestWaypointsFragment instance, WeatherCameraManager cameraManager) {
    instance.cameraManager = cameraManager;
  }

  public static void injectWaypointManager(ClosestWaypointsFragment instance, WaypointManager waypointManager) {
    instance.waypointManager = waypointManager;
  }

  public static void injectRunwaysManager(ClosestWaypointsFragment instance, RunwaysManager runwaysManager) {
    instance.runwaysManager = runwaysManager;
  }

  public static void injectObservationManager(ClosestWaypointsFragment instance, ObservationManager observationManager) {
    instance.observationManager = observationManager;
  }

  public static void injectSmartBriefLandingFees(ClosestWaypointsFragment instance, SmartBriefLandingFees smartBriefLandingFees) {
    instance.smartBriefLandingFees = smartBriefLandingFees;
  }

  public static void injectErsaDBManager(ClosestWaypointsFragment instance, ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectMyAircraft(ClosestWaypointsFragment instance, MyAircraft myAircraft) {
    instance.myAircraft = myAircraft;
  }

  public static void injectFlightDirector(ClosestWaypointsFragment instance, FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  /**
   * This is the last of the ten static setters, one per field the fragment declares; none of them
   * touches the inherited bus field.
   */
  public static void injectMapSettings(ClosestWaypointsFragment instance, MapSettings mapSettings) {
    instance.mapSettings = mapSettings;
  }
}
