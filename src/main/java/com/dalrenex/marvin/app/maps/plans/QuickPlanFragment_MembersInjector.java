/*
 * Gives a QuickPlanFragment its six dependencies: the bus, flight director, waypoint manager,
 * database manager, aircraft and toasts. Providers held by the injector are asked for values only
 * when injectMembers runs. The bus is passed to the base fragment injector and the other five are
 * written onto package-visible fields of the fragment. Separate static methods let one of those
 * five fields be replaced directly.
 */
package com.dalrenex.marvin.app.maps.plans;

import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickPlanFragment_MembersInjector implements MembersInjector<QuickPlanFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<WaypointManager> waypointManagerProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  /**
   * Feeds the toasts field, which is the last field assigned during injection.
   */
  private final Provider<Toasts> toastsProvider;

  /**
   * Records the providers without calling them. Construction succeeds even if a provider would
   * fail on get().
   */
  public QuickPlanFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<WaypointManager> waypointManagerProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<MyAircraft> myAircraftProvider,
      Provider<Toasts> toastsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.waypointManagerProvider = waypointManagerProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.toastsProvider = toastsProvider;
  }

  public static MembersInjector<QuickPlanFragment> create(Provider<Bus> baseBusProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<WaypointManager> waypointManagerProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<MyAircraft> myAircraftProvider,
      Provider<Toasts> toastsProvider) {
    // Same argument order as the constructor. Because each provider's type argument differs, a
    // reordering here would not compile.
    return new QuickPlanFragment_MembersInjector(baseBusProvider, flightDirectorProvider, waypointManagerProvider, ersaDBManagerProvider, myAircraftProvider, toastsProvider);
  }

  @Override
  public void injectMembers(QuickPlanFragment instance) {
    // The inherited bus member is set first. The five own fields follow in declaration order.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    instance.flightDirector = flightDirectorProvider.get();
    instance.waypointManager = waypointManagerProvider.get();
    instance.ersaDBManager = ersaDBManagerProvider.get();
    instance.myAircraft = myAircraftProvider.get();
    // Reached only if all earlier get() calls returned normally.
    instance.toasts = toastsProvider.get();
  }

  public static void injectFlightDirector(QuickPlanFragment instance, FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectWaypointManager(QuickPlanFragment instance, WaypointManager waypointManager) {
    instance.waypointManager = waypointManager;
  }

  public static void injectErsaDBManager(QuickPlanFragment instance, ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectMyAircraft(QuickPlanFragment instance, MyAircraft myAircraft) {
    instance.myAircraft = myAircraft;
  }

  /**
   * Replaces the toasts field and nothing else.
   */
  public static void injectToasts(QuickPlanFragment instance, Toasts toasts) {
    instance.toasts = toasts;
  }
}
