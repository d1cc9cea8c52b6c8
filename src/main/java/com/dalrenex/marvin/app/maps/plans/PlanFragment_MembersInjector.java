/*
 * Populates a PlanFragment with seven dependencies supplied as javax.inject providers. Those cover
 * the bus, the flight director, the aircraft, profiles, runways, landing-fee data and
 * notifications. injectMembers hands the bus to the base fragment injector and then assigns the
 * remaining six values to the fragment's own fields, calling get() once per provider per call. The
 * six static methods assign one field each from a ready value. They give a path to set a
 * dependency without building providers for all seven.
 */
package com.dalrenex.marvin.app.maps.plans;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.maps.route.RunwaysManager;
import com.dalrenex.marvin.app.settings.profiles.ProfileManager;
import com.dalrenex.marvin.notifications.Notifications;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.smartbrief.landingfees.SmartBriefLandingFees;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanFragment_MembersInjector implements MembersInjector<PlanFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  /**
   * Supplies a MyAircraft object, a different type from the MyAircraftSettings injected into the
   * map option fragments.
   */
  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<RunwaysManager> runwaysManagerProvider;

  private final Provider<SmartBriefLandingFees> smartBriefLandingFeesProvider;

  private final Provider<Notifications> notificationsProvider;

  /**
   * The parameters are positional, and each has a distinct Provider type argument. Passing two of
   * them in swapped order is therefore a compile error rather than a silent mix-up.
   */
  public PlanFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<MyAircraft> myAircraftProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<RunwaysManager> runwaysManagerProvider,
      Provider<SmartBriefLandingFees> smartBriefLandingFeesProvider,
      Provider<Notifications> notificationsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.runwaysManagerProvider = runwaysManagerProvider;
    this.smartBriefLandingFeesProvider = smartBriefLandingFeesProvider;
    this.notificationsProvider = notificationsProvider;
  }

  public static MembersInjector<PlanFragment> create(Provider<Bus> baseBusProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<MyAircraft> myAircraftProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<RunwaysManager> runwaysManagerProvider,
      Provider<SmartBriefLandingFees> smartBriefLandingFeesProvider,
      Provider<Notifications> notificationsProvider) {
    // Forwards the arguments in the exact order the constructor declares them.
    return new PlanFragment_MembersInjector(baseBusProvider, flightDirectorProvider, myAircraftProvider, profileManagerProvider, runwaysManagerProvider, smartBriefLandingFeesProvider, notificationsProvider);
  }

  @Override
  public void injectMembers(PlanFragment instance) {
    // get() calls run in field order, flight director before aircraft and so on. Any side effects
    // of creating those objects happen in that order too.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    instance.flightDirector = flightDirectorProvider.get();
    instance.myAircraft = myAircraftProvider.get();
    instance.profileManager = profileManagerProvider.get();
    instance.runwaysManager = runwaysManagerProvider.get();
    // If the landing-fee provider throws, the flight director, aircraft, profile and runway fields
    // have already been set, but notifications has not.
    instance.smartBriefLandingFees = smartBriefLandingFeesProvider.get();
    instance.notifications = notificationsProvider.get();
  }

  public static void injectFlightDirector(PlanFragment instance, FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectMyAircraft(PlanFragment instance, MyAircraft myAircraft) {
    instance.myAircraft = myAircraft;
  }

  public static void injectProfileManager(PlanFragment instance, ProfileManager profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectRunwaysManager(PlanFragment instance, RunwaysManager runwaysManager) {
    instance.runwaysManager = runwaysManager;
  }

  /**
   * Replaces only the landing-fee dependency. The caller stays responsible for every other field.
   */
  public static void injectSmartBriefLandingFees(PlanFragment instance,
      SmartBriefLandingFees smartBriefLandingFees) {
    instance.smartBriefLandingFees = smartBriefLandingFees;
  }

  /**
   * Last of the per-field setters. Assigns whatever is passed, null included.
   */
  public static void injectNotifications(PlanFragment instance, Notifications notifications) {
    instance.notifications = notifications;
  }
}
