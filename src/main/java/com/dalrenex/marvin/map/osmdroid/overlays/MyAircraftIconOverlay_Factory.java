package com.dalrenex.marvin.map.osmdroid.overlays;

import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.sensor.MyAircraftSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class MyAircraftIconOverlay_Factory implements Factory<MyAircraftIconOverlay> {
  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<MyAircraftSettings> myAircraftSettingsProvider;

  public MyAircraftIconOverlay_Factory(
      Provider<MyAircraft> myAircraftProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider) {
    this.myAircraftProvider = myAircraftProvider;
    this.myAircraftSettingsProvider = myAircraftSettingsProvider;
  }

  @Override
  public MyAircraftIconOverlay get() {
    // Both providers are resolved on every call, so each get() builds a new overlay.
    return newInstance(myAircraftProvider.get(), myAircraftSettingsProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get().
   */
  public static MyAircraftIconOverlay_Factory create(
      Provider<MyAircraft> myAircraftProvider,
      Provider<MyAircraftSettings> myAircraftSettingsProvider) {
    return new MyAircraftIconOverlay_Factory(myAircraftProvider, myAircraftSettingsProvider);
  }

  public static MyAircraftIconOverlay newInstance(
      MyAircraft myAircraft, MyAircraftSettings myAircraftSettings) {
    return new MyAircraftIconOverlay(myAircraft, myAircraftSettings);
  }
}
