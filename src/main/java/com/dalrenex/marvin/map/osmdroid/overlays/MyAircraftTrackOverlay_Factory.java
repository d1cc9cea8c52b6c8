package com.dalrenex.marvin.map.osmdroid.overlays;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.sensor.MyAircraftSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class MyAircraftTrackOverlay_Factory implements Factory<MyAircraftTrackOverlay> {
  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<MyAircraftSettings> myAircraftSettingsProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  public MyAircraftTrackOverlay_Factory(
      Provider<MyAircraft> myAircraftProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<FlightDirector> flightDirectorProvider) {
    this.myAircraftProvider = myAircraftProvider;
    this.myAircraftSettingsProvider = myAircraftSettingsProvider;
    this.flightDirectorProvider = flightDirectorProvider;
  }

  @Override
  public MyAircraftTrackOverlay get() {
    // All three providers are resolved on every call, in this order, and each call builds a new
    // overlay.
    return newInstance(
        myAircraftProvider.get(), myAircraftSettingsProvider.get(), flightDirectorProvider.get());
  }

  /**
   * Only stores the providers; none is resolved until get().
   */
  public static MyAircraftTrackOverlay_Factory create(
      Provider<MyAircraft> myAircraftProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<FlightDirector> flightDirectorProvider) {
    return new MyAircraftTrackOverlay_Factory(
        myAircraftProvider, myAircraftSettingsProvider, flightDirectorProvider);
  }

  /**
   * Builds from the given instances and bypasses the providers. The argument order must match the
   * constructor.
   */
  public static MyAircraftTrackOverlay newInstance(
      MyAircraft myAircraft,
      MyAircraftSettings myAircraftSettings,
      FlightDirector flightDirector) {
    return new MyAircraftTrackOverlay(myAircraft, myAircraftSettings, flightDirector);
  }
}
