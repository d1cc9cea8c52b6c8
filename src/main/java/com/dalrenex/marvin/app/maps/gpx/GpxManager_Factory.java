/*
 * Builds a GpxManager for Dagger from four providers: a Context, an ErsaDBManager, a UserWaypoints
 * and a FlightDirector. The constructor or create keeps the providers, and each call to get takes
 * one value from every provider and passes them through newInstance to the GpxManager constructor.
 */
package com.dalrenex.marvin.app.maps.gpx;

import android.content.Context;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.ersadb.ErsaDBManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpxManager_Factory implements Factory<GpxManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<UserWaypoints> userWaypointsProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  public GpxManager_Factory(Provider<Context> contextProvider, Provider<ErsaDBManager> ersaDBManagerProvider, Provider<UserWaypoints> userWaypointsProvider, Provider<FlightDirector> flightDirectorProvider) {
    this.contextProvider = contextProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.userWaypointsProvider = userWaypointsProvider;
    this.flightDirectorProvider = flightDirectorProvider;
  }

  /**
   * The four providers are asked again on every call, in constructor-argument order. Whether two
   * GpxManager instances share a dependency therefore depends on how each provider is bound, not
   * on this factory.
   */
  @Override
  public GpxManager get() {
    return newInstance(contextProvider.get(), ersaDBManagerProvider.get(), userWaypointsProvider.get(), flightDirectorProvider.get());
  }

  public static GpxManager_Factory create(Provider<Context> contextProvider, Provider<ErsaDBManager> ersaDBManagerProvider, Provider<UserWaypoints> userWaypointsProvider, Provider<FlightDirector> flightDirectorProvider) {
    return new GpxManager_Factory(contextProvider, ersaDBManagerProvider, userWaypointsProvider, flightDirectorProvider);
  }

  /**
   * Lets a caller that already holds the four values build a GpxManager without providers. The
   * argument order must match the GpxManager constructor.
   */
  public static GpxManager newInstance(Context context, ErsaDBManager ersaDBManager, UserWaypoints userWaypoints, FlightDirector flightDirector) {
    return new GpxManager(context, ersaDBManager, userWaypoints, flightDirector);
  }
}
