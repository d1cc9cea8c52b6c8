/*
 * Builds MyAircraftOverlay instances for Dagger from three providers. get() asks each provider for
 * a value once per call and passes the three results to newInstance, which calls the injected
 * constructor directly. create wraps the providers in a new factory, and newInstance can be used
 * without any providers at all.
 */
package com.dalrenex.marvin.map.osmdroid.overlays;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.sensor.MyAircraftSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAircraftOverlay_Factory implements Factory<MyAircraftOverlay> {
  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<MyAircraftSettings> myAircraftSettingsProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  public MyAircraftOverlay_Factory(Provider<MyAircraft> myAircraftProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<FlightDirector> flightDirectorProvider) {
    this.myAircraftProvider = myAircraftProvider;
    this.myAircraftSettingsProvider = myAircraftSettingsProvider;
    this.flightDirectorProvider = flightDirectorProvider;
  }

  @Override
  public MyAircraftOverlay get() {
    // Each call to get() builds a fresh overlay, and whether the dependencies are shared depends
    // on what each provider returns.
    return newInstance(myAircraftProvider.get(), myAircraftSettingsProvider.get(), flightDirectorProvider.get());
  }

  public static MyAircraftOverlay_Factory create(Provider<MyAircraft> myAircraftProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<FlightDirector> flightDirectorProvider) {
    return new MyAircraftOverlay_Factory(myAircraftProvider, myAircraftSettingsProvider, flightDirectorProvider);
  }

  public static MyAircraftOverlay newInstance(MyAircraft myAircraft,
      MyAircraftSettings myAircraftSettings, FlightDirector flightDirector) {
    return new MyAircraftOverlay(myAircraft, myAircraftSettings, flightDirector);
  }
}
