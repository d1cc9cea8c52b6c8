/*
 * Builds TrafficOverlay from an Android Context, TrafficSettings, NearbyTraffic and MyAircraft.
 * get() resolves all four providers on each call and passes them through newInstance to the
 * constructor, so every call returns a new overlay.
 */
package com.dalrenex.marvin.traffic;

import android.content.Context;

import com.dalrenex.marvin.sensor.MyAircraft;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrafficOverlay_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider trafficSettingsProvider;

  private final Provider nearbyTrafficProvider;

  private final Provider myAircraftProvider;

  public TrafficOverlay_Factory(Provider contextProvider,
      Provider trafficSettingsProvider, Provider nearbyTrafficProvider,
      Provider myAircraftProvider) {
    this.contextProvider = contextProvider;
    this.trafficSettingsProvider = trafficSettingsProvider;
    this.nearbyTrafficProvider = nearbyTrafficProvider;
    this.myAircraftProvider = myAircraftProvider;
  }

  @Override
  public TrafficOverlay get() {
    // Providers are read in argument order. An exception from any of them, such as a failed cast,
    // stops construction before the overlay is created.
    return newInstance((Context) contextProvider.get(),
        (TrafficSettings) trafficSettingsProvider.get(),
        (NearbyTraffic) nearbyTrafficProvider.get(), (MyAircraft) myAircraftProvider.get());
  }

  public static TrafficOverlay_Factory create(Provider contextProvider,
      Provider trafficSettingsProvider, Provider nearbyTrafficProvider,
      Provider myAircraftProvider) {
    return new TrafficOverlay_Factory(contextProvider, trafficSettingsProvider,
        nearbyTrafficProvider, myAircraftProvider);
  }

  /**
   * Argument order mirrors the TrafficOverlay constructor, and the raw providers above give no
   * compile-time check of it.
   */
  public static TrafficOverlay newInstance(Context context, TrafficSettings trafficSettings,
      NearbyTraffic nearbyTraffic, MyAircraft myAircraft) {
    return new TrafficOverlay(context, trafficSettings, nearbyTraffic, myAircraft);
  }
}
