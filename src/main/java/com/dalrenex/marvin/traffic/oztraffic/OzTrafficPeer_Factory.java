/*
 * Builds OzTrafficPeer for Dagger from six dependencies: the airborne status state machine, the
 * subscription manager, MyAircraft, the traffic settings, Identifiers and the FlightDirector.
 * create() only captures the six providers, and get() resolves them at call time. get() feeds the
 * values to newInstance, which calls the constructor with the arguments in exactly that order. The
 * factory holds no peer, so every get() creates a new one.
 */
package com.dalrenex.marvin.traffic.oztraffic;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.subscriptions.Identifiers;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.traffic.TrafficSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OzTrafficPeer_Factory implements Factory<OzTrafficPeer> {
  /**
   * Each field is a provider, not a value, so no dependency is built until get() is called.
   */
  private final Provider<AirborneStatusStateMachine> airborneStatusStateMachineProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<TrafficSettings> trafficSettingsProvider;

  private final Provider<Identifiers> identifiersProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  public OzTrafficPeer_Factory(
      Provider<AirborneStatusStateMachine> airborneStatusStateMachineProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<TrafficSettings> trafficSettingsProvider,
      Provider<Identifiers> identifiersProvider,
      Provider<FlightDirector> flightDirectorProvider) {
    this.airborneStatusStateMachineProvider = airborneStatusStateMachineProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.trafficSettingsProvider = trafficSettingsProvider;
    this.identifiersProvider = identifiersProvider;
    this.flightDirectorProvider = flightDirectorProvider;
  }

  @Override
  public OzTrafficPeer get() {
    // The six providers are resolved left to right in constructor order. Every parameter has a
    // different type, so a reordering here would fail to compile rather than mix up arguments.
    return newInstance(
        airborneStatusStateMachineProvider.get(),
        subscriptionManagerProvider.get(),
        myAircraftProvider.get(),
        trafficSettingsProvider.get(),
        identifiersProvider.get(),
        flightDirectorProvider.get());
  }

  /**
   * Static entry point that wraps the providers without calling any of them.
   */
  public static OzTrafficPeer_Factory create(
      Provider<AirborneStatusStateMachine> airborneStatusStateMachineProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<TrafficSettings> trafficSettingsProvider,
      Provider<Identifiers> identifiersProvider,
      Provider<FlightDirector> flightDirectorProvider) {
    return new OzTrafficPeer_Factory(
        airborneStatusStateMachineProvider,
        subscriptionManagerProvider,
        myAircraftProvider,
        trafficSettingsProvider,
        identifiersProvider,
        flightDirectorProvider);
  }

  /**
   * Takes already resolved dependencies, letting callers construct a peer without providers; get()
   * delegates here as well.
   */
  public static OzTrafficPeer newInstance(
      AirborneStatusStateMachine airborneStatusStateMachine,
      SubscriptionManager subscriptionManager,
      MyAircraft myAircraft,
      TrafficSettings trafficSettings,
      Identifiers identifiers,
      FlightDirector flightDirector) {
    return new OzTrafficPeer(
        airborneStatusStateMachine,
        subscriptionManager,
        myAircraft,
        trafficSettings,
        identifiers,
        flightDirector);
  }
}
