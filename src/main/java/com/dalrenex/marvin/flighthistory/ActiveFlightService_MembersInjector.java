/*
 * Fills the fields of an already built ActiveFlightService with six dependencies, each taken from
 * its own javax.inject Provider at the moment of injection. The static create method wraps the
 * providers, and injectMembers then calls one static setter per field in a fixed order, flight
 * timer first and notifications last. The static setters can also be called on their own to set a
 * single field. Because every value comes from a fresh Provider.get() call, whether two services
 * share one instance is decided by how each provider is scoped, not by this class.
 */
package com.dalrenex.marvin.flighthistory;

import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.notifications.Notifications;
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.traffic.NearbyTraffic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveFlightService_MembersInjector implements MembersInjector<ActiveFlightService> {
  /**
   * Providers are kept rather than resolved values, so nothing is fetched until injectMembers
   * runs, and each run fetches again.
   */
  private final Provider<FlightTimer> flightTimerProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<AirborneStatusStateMachine> airborneStatusProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<NearbyTraffic> nearbyTrafficProvider;

  private final Provider<Notifications> notificationsProvider;

  public ActiveFlightService_MembersInjector(
      Provider<FlightTimer> flightTimerProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<AirborneStatusStateMachine> airborneStatusProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<NearbyTraffic> nearbyTrafficProvider,
      Provider<Notifications> notificationsProvider) {
    this.flightTimerProvider = flightTimerProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.airborneStatusProvider = airborneStatusProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.nearbyTrafficProvider = nearbyTrafficProvider;
    this.notificationsProvider = notificationsProvider;
  }

  /**
   * Forwards straight to the constructor; the six parameters all have distinct types, so passing
   * them in the wrong order fails to compile rather than swapping dependencies.
   */
  public static MembersInjector<ActiveFlightService> create(Provider<FlightTimer> flightTimerProvider, Provider<FlightDirector> flightDirectorProvider, Provider<AirborneStatusStateMachine> airborneStatusProvider, Provider<MyAircraft> myAircraftProvider, Provider<NearbyTraffic> nearbyTrafficProvider, Provider<Notifications> notificationsProvider) {
    return new ActiveFlightService_MembersInjector(flightTimerProvider, flightDirectorProvider, airborneStatusProvider, myAircraftProvider, nearbyTrafficProvider, notificationsProvider);
  }

  @Override
  public void injectMembers(ActiveFlightService instance) {
    injectFlightTimer(instance, flightTimerProvider.get());
    injectFlightDirector(instance, flightDirectorProvider.get());
    injectAirborneStatus(instance, airborneStatusProvider.get());
    injectMyAircraft(instance, myAircraftProvider.get());
    injectNearbyTraffic(instance, nearbyTrafficProvider.get());
    injectNotifications(instance, notificationsProvider.get());
  }

  /**
   * Plain field assignment that overwrites whatever is already there, so calling it after
   * injectMembers replaces the injected timer.
   */
  public static void injectFlightTimer(ActiveFlightService instance, FlightTimer flightTimer) {
    instance.flightTimer = flightTimer;
  }

  public static void injectFlightDirector(ActiveFlightService instance,
      FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectAirborneStatus(ActiveFlightService instance,
      AirborneStatusStateMachine airborneStatus) {
    instance.airborneStatus = airborneStatus;
  }

  public static void injectMyAircraft(ActiveFlightService instance, MyAircraft myAircraft) {
    instance.myAircraft = myAircraft;
  }

  public static void injectNearbyTraffic(ActiveFlightService instance,
      NearbyTraffic nearbyTraffic) {
    instance.nearbyTraffic = nearbyTraffic;
  }

  public static void injectNotifications(ActiveFlightService instance,
      Notifications notifications) {
    instance.notifications = notifications;
  }
}
