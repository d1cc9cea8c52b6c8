/*
 * Builds a RunwaysOverlay from a runways manager, the map settings and the flight director. get
 * reads the three providers in constructor order and calls newInstance, which constructs a fresh
 * overlay each time. The constructor and create only keep the providers, so nothing is fetched
 * until get runs.
 */
package com.dalrenex.marvin.app.maps.route;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.map.MapSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunwaysOverlay_Factory implements Factory<RunwaysOverlay> {
  private final Provider<RunwaysManager> runwaysManagerProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  public RunwaysOverlay_Factory(Provider<RunwaysManager> runwaysManagerProvider, Provider<MapSettings> mapSettingsProvider, Provider<FlightDirector> flightDirectorProvider) {
    this.runwaysManagerProvider = runwaysManagerProvider;
    this.mapSettingsProvider = mapSettingsProvider;
    this.flightDirectorProvider = flightDirectorProvider;
  }

  @Override
  public RunwaysOverlay get() {
    return newInstance(runwaysManagerProvider.get(), mapSettingsProvider.get(), flightDirectorProvider.get());
  }

  public static RunwaysOverlay_Factory create(Provider<RunwaysManager> runwaysManagerProvider, Provider<MapSettings> mapSettingsProvider, Provider<FlightDirector> flightDirectorProvider) {
    return new RunwaysOverlay_Factory(runwaysManagerProvider, mapSettingsProvider, flightDirectorProvider);
  }

  /**
   * Takes already built dependencies, for callers that do not go through providers.
   */
  public static RunwaysOverlay newInstance(RunwaysManager runwaysManager, MapSettings mapSettings, FlightDirector flightDirector) {
    return new RunwaysOverlay(runwaysManager, mapSettings, flightDirector);
  }
}
