/*
 * Constructs a FlightTimer from eleven dependencies: Android context and preferences, the
 * airborne-status state machine, the aircraft's own sensor data, flight log management and
 * parsing, the flight history database helper, notifications, a Moshi instance, the flight
 * director and a foreground tracker. create stores the eleven providers, get() resolves each one
 * and passes the results to newInstance in constructor order, and newInstance calls the
 * FlightTimer constructor directly. Nothing is cached, so whether FlightTimer and its dependencies
 * are shared is decided by whatever holds this factory.
 */
package com.dalrenex.marvin.flighthistory;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrenex.marvin.app.ForegroundTracker;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.notifications.Notifications;
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightTimer_Factory implements Factory<FlightTimer> {
  /**
   * Each field keeps a provider rather than a value, so no dependency is resolved until get() is
   * called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<AirborneStatusStateMachine> airborneStatusProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<FlightLogManager> flightLogManagerProvider;

  private final Provider<FlightLogParser> flightLogParserProvider;

  private final Provider<FlightHistoryDBHelper> flightHistoryDBHelperProvider;

  private final Provider<Notifications> notificationsProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<ForegroundTracker> foregroundTrackerProvider;

  public FlightTimer_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<AirborneStatusStateMachine> airborneStatusProvider,
      Provider<MyAircraft> myAircraftProvider,
      Provider<FlightLogManager> flightLogManagerProvider,
      Provider<FlightLogParser> flightLogParserProvider,
      Provider<FlightHistoryDBHelper> flightHistoryDBHelperProvider,
      Provider<Notifications> notificationsProvider,
      Provider<Moshi> moshiProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<ForegroundTracker> foregroundTrackerProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.airborneStatusProvider = airborneStatusProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.flightLogManagerProvider = flightLogManagerProvider;
    this.flightLogParserProvider = flightLogParserProvider;
    this.flightHistoryDBHelperProvider = flightHistoryDBHelperProvider;
    this.notificationsProvider = notificationsProvider;
    this.moshiProvider = moshiProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.foregroundTrackerProvider = foregroundTrackerProvider;
  }

  @Override
  public FlightTimer get() {
    // Providers are resolved left to right on every call; resolving FlightLogManager may itself
    // construct a parser and a database helper through its own factory, separate from the ones
    // resolved next here, unless those bindings are scoped.
    return newInstance(contextProvider.get(), prefsProvider.get(), airborneStatusProvider.get(), myAircraftProvider.get(), flightLogManagerProvider.get(), flightLogParserProvider.get(), flightHistoryDBHelperProvider.get(), notificationsProvider.get(), moshiProvider.get(), flightDirectorProvider.get(), foregroundTrackerProvider.get());
  }

  /**
   * Takes the eleven providers in the same order as the constructor and newInstance, and does
   * nothing beyond storing them.
   */
  public static FlightTimer_Factory create(Provider<Context> contextProvider, Provider<SharedPreferences> prefsProvider, Provider<AirborneStatusStateMachine> airborneStatusProvider, Provider<MyAircraft> myAircraftProvider, Provider<FlightLogManager> flightLogManagerProvider, Provider<FlightLogParser> flightLogParserProvider, Provider<FlightHistoryDBHelper> flightHistoryDBHelperProvider, Provider<Notifications> notificationsProvider, Provider<Moshi> moshiProvider, Provider<FlightDirector> flightDirectorProvider, Provider<ForegroundTracker> foregroundTrackerProvider) {
    return new FlightTimer_Factory(contextProvider, prefsProvider, airborneStatusProvider, myAircraftProvider, flightLogManagerProvider, flightLogParserProvider, flightHistoryDBHelperProvider, notificationsProvider, moshiProvider, flightDirectorProvider, foregroundTrackerProvider);
  }

  /**
   * All eleven parameter types are distinct, so an argument placed in the wrong position fails to
   * compile; the order itself is fixed by the FlightTimer constructor.
   */
  public static FlightTimer newInstance(Context context, SharedPreferences prefs,
      AirborneStatusStateMachine airborneStatus, MyAircraft myAircraft,
      FlightLogManager flightLogManager, FlightLogParser flightLogParser,
      FlightHistoryDBHelper flightHistoryDBHelper, Notifications notifications, Moshi moshi,
      FlightDirector flightDirector, ForegroundTracker foregroundTracker) {
    return new FlightTimer(context, prefs, airborneStatus, myAircraft, flightLogManager, flightLogParser, flightHistoryDBHelper, notifications, moshi, flightDirector, foregroundTracker);
  }
}
