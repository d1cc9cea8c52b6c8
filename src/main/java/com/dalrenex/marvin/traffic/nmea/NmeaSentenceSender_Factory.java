/*
 * Builds NmeaSentenceSender for Dagger from a FlightDirector and a DatagramSocket. get() resolves
 * both providers at call time and passes them to newInstance, which invokes the constructor in
 * that order. The factory keeps no instance, so each get() gives a new sender.
 */
package com.dalrenex.marvin.traffic.nmea;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;

import dagger.internal.Factory;

import java.net.DatagramSocket;

import javax.inject.Provider;

public final class NmeaSentenceSender_Factory implements Factory<NmeaSentenceSender> {
  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<DatagramSocket> externalDeviceSocketProvider;

  public NmeaSentenceSender_Factory(
      Provider<FlightDirector> flightDirectorProvider,
      Provider<DatagramSocket> externalDeviceSocketProvider) {
    this.flightDirectorProvider = flightDirectorProvider;
    this.externalDeviceSocketProvider = externalDeviceSocketProvider;
  }

  @Override
  public NmeaSentenceSender get() {
    // Both providers are queried on every call; neither value is stored in this factory.
    return newInstance(flightDirectorProvider.get(), externalDeviceSocketProvider.get());
  }

  public static NmeaSentenceSender_Factory create(
      Provider<FlightDirector> flightDirectorProvider,
      Provider<DatagramSocket> externalDeviceSocketProvider) {
    return new NmeaSentenceSender_Factory(flightDirectorProvider, externalDeviceSocketProvider);
  }

  public static NmeaSentenceSender newInstance(
      FlightDirector flightDirector, DatagramSocket externalDeviceSocket) {
    return new NmeaSentenceSender(flightDirector, externalDeviceSocket);
  }
}
