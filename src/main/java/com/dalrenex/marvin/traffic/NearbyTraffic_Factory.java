/*
 * Builds NearbyTraffic from eight dependencies, including traffic peers, GDL90 connections,
 * outbound autopilot and NMEA senders, settings and a GDL90-enabled preference. The constructor
 * stores one Provider per dependency. get() queries every provider, casts each result and hands
 * all eight values to newInstance, which calls the NearbyTraffic constructor. Each get() call
 * therefore constructs a new NearbyTraffic. Whether the dependencies inside it are shared depends
 * on how the supplied providers are scoped.
 */
package com.dalrenex.marvin.traffic;

import com.dalrenex.marvin.sensor.xplane.XPlaneSocket;
import com.dalrenex.marvin.traffic.gdl90.Gdl90Connections;
import com.dalrenex.marvin.traffic.gdl90.ILevilAutopilotSender;
import com.dalrenex.marvin.traffic.nmea.NmeaSentenceSender;
import com.dalrenex.marvin.traffic.oztraffic.OzTrafficPeer;
import com.tfcporciuncula.flow.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NearbyTraffic_Factory implements Factory {
  private final Provider ozTrafficPeerProvider;

  private final Provider gdl90ConnectionsProvider;

  private final Provider trafficSettingsProvider;

  private final Provider xPlaneSocketProvider;

  private final Provider iLevilAutopilotSenderProvider;

  private final Provider nmeaSentenceSenderProvider;

  private final Provider autopilotSettingsProvider;

  private final Provider gdl90EnabledPrefProvider;

  /**
   * The providers are raw types, so the compiler cannot catch two swapped arguments here or in
   * create(). Such a mistake only surfaces as a ClassCastException when get() casts the value.
   */
  public NearbyTraffic_Factory(Provider ozTrafficPeerProvider,
      Provider gdl90ConnectionsProvider, Provider trafficSettingsProvider,
      Provider xPlaneSocketProvider, Provider iLevilAutopilotSenderProvider,
      Provider nmeaSentenceSenderProvider, Provider autopilotSettingsProvider,
      Provider gdl90EnabledPrefProvider) {
    this.ozTrafficPeerProvider = ozTrafficPeerProvider;
    this.gdl90ConnectionsProvider = gdl90ConnectionsProvider;
    this.trafficSettingsProvider = trafficSettingsProvider;
    this.xPlaneSocketProvider = xPlaneSocketProvider;
    this.iLevilAutopilotSenderProvider = iLevilAutopilotSenderProvider;
    this.nmeaSentenceSenderProvider = nmeaSentenceSenderProvider;
    this.autopilotSettingsProvider = autopilotSettingsProvider;
    this.gdl90EnabledPrefProvider = gdl90EnabledPrefProvider;
  }

  @Override
  public NearbyTraffic get() {
    // Java evaluates the arguments left to right, so ozTrafficPeerProvider is queried first and
    // gdl90EnabledPrefProvider last. The final cast to the raw Preference type checks only the
    // class, not the preference's value type.
    return newInstance((OzTrafficPeer) ozTrafficPeerProvider.get(),
        (Gdl90Connections) gdl90ConnectionsProvider.get(),
        (TrafficSettings) trafficSettingsProvider.get(),
        (XPlaneSocket) xPlaneSocketProvider.get(),
        (ILevilAutopilotSender) iLevilAutopilotSenderProvider.get(),
        (NmeaSentenceSender) nmeaSentenceSenderProvider.get(),
        (AutopilotSettings) autopilotSettingsProvider.get(),
        (Preference) gdl90EnabledPrefProvider.get());
  }

  public static NearbyTraffic_Factory create(Provider ozTrafficPeerProvider,
      Provider gdl90ConnectionsProvider, Provider trafficSettingsProvider,
      Provider xPlaneSocketProvider, Provider iLevilAutopilotSenderProvider,
      Provider nmeaSentenceSenderProvider, Provider autopilotSettingsProvider,
      Provider gdl90EnabledPrefProvider) {
    return new NearbyTraffic_Factory(ozTrafficPeerProvider, gdl90ConnectionsProvider,
        trafficSettingsProvider, xPlaneSocketProvider, iLevilAutopilotSenderProvider,
        nmeaSentenceSenderProvider, autopilotSettingsProvider, gdl90EnabledPrefProvider);
  }

  /**
   * Positional order must match the NearbyTraffic constructor. Because this method is static and
   * takes no providers, a caller already holding the eight objects can build a NearbyTraffic
   * without a factory.
   */
  public static NearbyTraffic newInstance(OzTrafficPeer ozTrafficPeer,
      Gdl90Connections gdl90Connections, TrafficSettings trafficSettings,
      XPlaneSocket xPlaneSocket, ILevilAutopilotSender iLevilAutopilotSender,
      NmeaSentenceSender nmeaSentenceSender, AutopilotSettings autopilotSettings,
      Preference gdl90EnabledPref) {
    return new NearbyTraffic(ozTrafficPeer, gdl90Connections, trafficSettings, xPlaneSocket,
        iLevilAutopilotSender, nmeaSentenceSender, autopilotSettings, gdl90EnabledPref);
  }
}
