/*
 * Fills the fields of a WaypointSearchFragment from eight providers: the base fragment's Bus
 * through BaseFragment_MembersInjector, and seven of the fragment's own fields through the static
 * setters here. The constructor and create only store the providers, and nothing is resolved until
 * injectMembers runs. Each run asks every provider again, so repeated injection may hand out the
 * same or new instances depending on each provider. Until injectMembers finishes, the fragment's
 * fields keep whatever values they held before.
 */
package com.dalrenex.marvin.app.maps.waypoint;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.maps.route.RunwaysManager;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.smartbrief.landingfees.SmartBriefLandingFees;
import com.dalrenex.marvin.smartbrief.observations.ObservationManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaypointSearchFragment_MembersInjector implements MembersInjector<WaypointSearchFragment> {
  /**
   * Supplies the Bus field inherited from the base fragment, not a field declared on
   * WaypointSearchFragment itself.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDbManagerProvider;

  private final Provider<WaypointManager> waypointManagerProvider;

  private final Provider<RunwaysManager> runwaysManagerProvider;

  private final Provider<ObservationManager> observationManagerProvider;

  private final Provider<SmartBriefLandingFees> smartBriefLandingFeesProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  public WaypointSearchFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDbManagerProvider,
      Provider<WaypointManager> waypointManagerProvider,
      Provider<RunwaysManager> runwaysManagerProvider,
      Provider<ObservationManager> observationManagerProvider,
      Provider<SmartBriefLandingFees> smartBriefLandingFeesProvider,
      Provider<MyAircraft> myAircraftProvider, Provider<MapSettings> mapSettingsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDbManagerProvider = ersaDbManagerProvider;
    this.waypointManagerProvider = waypointManagerProvider;
    this.runwaysManagerProvider = runwaysManagerProvider;
    this.observationManagerProvider = observationManagerProvider;
    this.smartBriefLandingFeesProvider = smartBriefLandingFeesProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.mapSettingsProvider = mapSettingsProvider;
  }

  /**
   * Does the same as calling the constructor. It returns the MembersInjector interface type, so
   * callers hold the result only for injectMembers.
   */
  public static MembersInjector<WaypointSearchFragment> create(Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDbManagerProvider,
      Provider<WaypointManager> waypointManagerProvider,
      Provider<RunwaysManager> runwaysManagerProvider,
      Provider<ObservationManager> observationManagerProvider,
      Provider<SmartBriefLandingFees> smartBriefLandingFeesProvider,
      Provider<MyAircraft> myAircraftProvider, Provider<MapSettings> mapSettingsProvider) {
    return new WaypointSearchFragment_MembersInjector(baseBusProvider, ersaDbManagerProvider, waypointManagerProvider, runwaysManagerProvider, observationManagerProvider, smartBriefLandingFeesProvider, myAircraftProvider, mapSettingsProvider);
  }

  /**
   * Sets the base-class Bus first, then ErsaDBManager through MapSettings in the order the
   * providers were passed. An exception from any get() stops the sequence, with the earlier fields
   * already assigned.
   */
  @Override
  public void injectMembers(WaypointSearchFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectErsaDbManager(instance, ersaDbManagerProvider.get());
    injectWaypointManager(instance, waypointManagerProvider.get());
    injectRunwaysManager(instance, runwaysManagerProvider.get());
    injectObservationManager(instance, observationManagerProvider.get());
    injectSmartBriefLandingFees(instance, smartBriefLandingFeesProvider.get());
    injectMyAircraft(instance, myAircraftProvider.get());
    injectMapSettings(instance, mapSettingsProvider.get());
  }

  /**
   * Each setter from here to the end writes its field directly with no null check. Each is static,
   * so code holding a resolved instance can fill one field without going through the providers.
   */
  public static void injectErsaDbManager(WaypointSearchFragment instance,
      ErsaDBManager ersaDbManager) {
    instance.ersaDbManager = ersaDbManager;
  }

  public static void injectWaypointManager(WaypointSearchFragment instance,
      WaypointManager waypointManager) {
    instance.waypointManager = waypointManager;
  }

  public static void injectRunwaysManager(WaypointSearchFragment instance,
      RunwaysManager runwaysManager) {
    instance.runwaysManager = runwaysManager;
  }

  public static void injectObservationManager(WaypointSearchFragment instance,
      ObservationManager observationManager) {
    instance.observationManager = observationManager;
  }

  public static void injectSmartBriefLandingFees(WaypointSearchFragment instance,
      SmartBriefLandingFees smartBriefLandingFees) {
    instance.smartBriefLandingFees = smartBriefLandingFees;
  }

  public static void injectMyAircraft(WaypointSearchFragment instance, MyAircraft myAircraft) {
    instance.myAircraft = myAircraft;
  }

  public static void injectMapSettings(WaypointSearchFragment instance,
      MapSettings mapSettings) {
    instance.mapSettings = mapSettings;
  }
}
