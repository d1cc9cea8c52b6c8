/*
 * Builds a MapsWaypointPlacemarkProvider by resolving seven dependencies from javax.inject
 * providers and passing them to its constructor. The factory holds the providers from the moment
 * it is built. Every call to get() asks each provider again, so whether two results share a
 * WaypointManager or any other dependency depends on the providers, not on this class. Both create
 * and the public constructor produce the factory. newInstance is the one place the target object
 * is constructed, and get() goes through it.
 */
package com.dalrenex.marvin.app.maps.waypoint;

import com.dalrenex.marvin.app.ForegroundTracker;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.smartbrief.observations.ObservationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapsWaypointPlacemarkProvider_Factory implements Factory<MapsWaypointPlacemarkProvider> {
  /**
   * Providers are stored as given, with no null check, so a null provider only fails later, when
   * get() dereferences it.
   */
  private final Provider<WaypointManager> waypointManagerProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<UserWaypoints> userWaypointsProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ObservationManager> observationManagerProvider;

  private final Provider<ForegroundTracker> foregroundTrackerProvider;

  public MapsWaypointPlacemarkProvider_Factory(Provider<WaypointManager> waypointManagerProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<UserWaypoints> userWaypointsProvider,
      Provider<MapSettings> mapSettingsProvider, Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ObservationManager> observationManagerProvider,
      Provider<ForegroundTracker> foregroundTrackerProvider) {
    this.waypointManagerProvider = waypointManagerProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.userWaypointsProvider = userWaypointsProvider;
    this.mapSettingsProvider = mapSettingsProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.observationManagerProvider = observationManagerProvider;
    this.foregroundTrackerProvider = foregroundTrackerProvider;
  }

  /**
   * Queries the providers left to right in constructor-parameter order. If one throws, the
   * providers before it have already been called and no MapsWaypointPlacemarkProvider is built.
   */
  @Override
  public MapsWaypointPlacemarkProvider get() {
    return newInstance(waypointManagerProvider.get(), flightDirectorProvider.get(), userWaypointsProvider.get(), mapSettingsProvider.get(), ersaDBManagerProvider.get(), observationManagerProvider.get(), foregroundTrackerProvider.get());
  }

  /**
   * Does the same as the public constructor, in the same argument order, and resolves nothing
   * until get() is called.
   */
  public static MapsWaypointPlacemarkProvider_Factory create(
      Provider<WaypointManager> waypointManagerProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<UserWaypoints> userWaypointsProvider, Provider<MapSettings> mapSettingsProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ObservationManager> observationManagerProvider,
      Provider<ForegroundTracker> foregroundTrackerProvider) {
    return new MapsWaypointPlacemarkProvider_Factory(waypointManagerProvider, flightDirectorProvider, userWaypointsProvider, mapSettingsProvider, ersaDBManagerProvider, observationManagerProvider, foregroundTrackerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller holding the instances can skip the
   * providers entirely. Its parameter order mirrors the MapsWaypointPlacemarkProvider constructor
   * it calls.
   */
  public static MapsWaypointPlacemarkProvider newInstance(WaypointManager waypointManager,
      FlightDirector flightDirector, UserWaypoints userWaypoints, MapSettings mapSettings,
      ErsaDBManager ersaDBManager, ObservationManager observationManager,
      ForegroundTracker foregroundTracker) {
    return new MapsWaypointPlacemarkProvider(waypointManager, flightDirector, userWaypoints, mapSettings, ersaDBManager, observationManager, foregroundTracker);
  }
}
