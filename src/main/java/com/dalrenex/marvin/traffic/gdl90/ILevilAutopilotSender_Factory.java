/*
 * Builds ILevilAutopilotSender for Dagger from a FlightDirector and a DatagramSocket. get()
 * resolves both providers at call time and passes them to newInstance, which calls the constructor
 * with the director first and the socket second. No instance is cached here, so every get()
 * produces a new sender.
 */
package com.dalrenex.marvin.traffic.gdl90;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;

import dagger.internal.Factory;

import java.net.DatagramSocket;

import javax.inject.Provider;

public final class ILevilAutopilotSender_Factory implements Factory<ILevilAutopilotSender> {
  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<DatagramSocket> externalDeviceSocketProvider;

  public ILevilAutopilotSender_Factory(
      Provider<FlightDirector> flightDirectorProvider,
      Provider<DatagramSocket> externalDeviceSocketProvider) {
    this.flightDirectorProvider = flightDirectorProvider;
    this.externalDeviceSocketProvider = externalDeviceSocketProvider;
  }

  @Override
  public ILevilAutopilotSender get() {
    // Providers are resolved on every call, in the order FlightDirector then DatagramSocket,
    // matching the constructor.
    return newInstance(flightDirectorProvider.get(), externalDeviceSocketProvider.get());
  }

  public static ILevilAutopilotSender_Factory create(
      Provider<FlightDirector> flightDirectorProvider,
      Provider<DatagramSocket> externalDeviceSocketProvider) {
    return new ILevilAutopilotSender_Factory(flightDirectorProvider, externalDeviceSocketProvider);
  }

  public static ILevilAutopilotSender newInstance(
      FlightDirector flightDirector, DatagramSocket externalDeviceSocket) {
    return new ILevilAutopilotSender(flightDirector, externalDeviceSocket);
  }
}
