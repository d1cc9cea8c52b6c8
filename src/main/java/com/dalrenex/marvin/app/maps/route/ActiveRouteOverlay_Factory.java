/*
 * Constructs an ActiveRouteOverlay from an Android context, the aircraft settings and the flight
 * director. get pulls one value from each of the three providers, in that order, and passes them
 * to newInstance, which calls the constructor directly, so each call creates a separate overlay.
 * create and the constructor only store the providers, so nothing is fetched until get runs.
 */
package com.dalrenex.marvin.app.maps.route;

import android.content.Context;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.sensor.MyAircraftSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveRouteOverlay_Factory implements Factory<ActiveRouteOverlay> {
  private final Provider<Context> contextProvider;

  private final Provider<MyAircraftSettings> myAircraftSettingsProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  public ActiveRouteOverlay_Factory(Provider<Context> contextProvider, Provider<MyAircraftSettings> myAircraftSettingsProvider, Provider<FlightDirector> flightDirectorProvider) {
    this.contextProvider = contextProvider;
    this.myAircraftSettingsProvider = myAircraftSettingsProvider;
    this.flightDirectorProvider = flightDirectorProvider;
  }

  @Override
  public ActiveRouteOverlay get() {
    return newInstance(contextProvider.get(), myAircraftSettingsProvider.get(), flightDirectorProvider.get());
  }

  public static ActiveRouteOverlay_Factory create(Provider<Context> contextProvider, Provider<MyAircraftSettings> myAircraftSettingsProvider, Provider<FlightDirector> flightDirectorProvider) {
    return new ActiveRouteOverlay_Factory(contextProvider, myAircraftSettingsProvider, flightDirectorProvider);
  }

  /**
   * Argument order here must match the ActiveRouteOverlay constructor, and get relies on the same
   * order.
   */
  public static ActiveRouteOverlay newInstance(Context context, MyAircraftSettings myAircraftSettings, FlightDirector flightDirector) {
    return new ActiveRouteOverlay(context, myAircraftSettings, flightDirector);
  }
}
