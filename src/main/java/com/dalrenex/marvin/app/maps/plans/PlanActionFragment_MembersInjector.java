/*
 * Injects seven dependencies into a PlanActionFragment. One is the bus, which goes through
 * BaseFragment_MembersInjector for the inherited member. The other six cover flight direction,
 * active region lookup, user plans, GPX handling, dialogs and error handling, and are written
 * directly onto the fragment. Providers are captured once in the constructor but only queried
 * inside injectMembers, so construction never triggers dependency creation. Each static inject
 * method replaces exactly one of the six own fields with a caller-supplied value. Those methods do
 * not touch the bus.
 */
package com.dalrenex.marvin.app.maps.plans;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.maps.gpx.GpxManager;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.ersadb.ActiveRegionProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanActionFragment_MembersInjector implements MembersInjector<PlanActionFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  /**
   * The name matches the fragment field, but this holds a javax Provider of ActiveRegionProvider,
   * while instance.activeRegionProvider holds the ActiveRegionProvider object that get() returns.
   */
  private final Provider<ActiveRegionProvider> activeRegionProvider;

  private final Provider<UserPlans> userPlansProvider;

  private final Provider<GpxManager> gpxManagerProvider;

  private final Provider<Dialogs> dialogsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * No argument is null-checked. A null provider goes unnoticed here and only throws
   * NullPointerException when injectMembers calls get() on it.
   */
  public PlanActionFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<ActiveRegionProvider> activeRegionProvider,
      Provider<UserPlans> userPlansProvider, Provider<GpxManager> gpxManagerProvider,
      Provider<Dialogs> dialogsProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.activeRegionProvider = activeRegionProvider;
    this.userPlansProvider = userPlansProvider;
    this.gpxManagerProvider = gpxManagerProvider;
    this.dialogsProvider = dialogsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<PlanActionFragment> create(Provider<Bus> baseBusProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<ActiveRegionProvider> activeRegionProvider,
      Provider<UserPlans> userPlansProvider, Provider<GpxManager> gpxManagerProvider,
      Provider<Dialogs> dialogsProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new PlanActionFragment_MembersInjector(baseBusProvider, flightDirectorProvider, activeRegionProvider, userPlansProvider, gpxManagerProvider, dialogsProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(PlanActionFragment instance) {
    // The base-class member is injected first, then the six own fields in field-declaration order.
    // An exception part way through leaves the earlier assignments in place.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    instance.flightDirector = flightDirectorProvider.get();
    // Assigns the result of get(), not the provider field itself, so the fragment never sees a
    // javax Provider.
    instance.activeRegionProvider = activeRegionProvider.get();
    instance.userPlans = userPlansProvider.get();
    instance.gpxManager = gpxManagerProvider.get();
    instance.dialogs = dialogsProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
  }

  /**
   * Sets only the flight director. Every other field, including the inherited bus, is left
   * unchanged.
   */
  public static void injectFlightDirector(PlanActionFragment instance, FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectActiveRegionProvider(PlanActionFragment instance,
      ActiveRegionProvider activeRegionProvider) {
    // A null argument is stored as is, since nothing here checks it.
    instance.activeRegionProvider = activeRegionProvider;
  }

  public static void injectUserPlans(PlanActionFragment instance, UserPlans userPlans) {
    instance.userPlans = userPlans;
  }

  public static void injectGpxManager(PlanActionFragment instance, GpxManager gpxManager) {
    instance.gpxManager = gpxManager;
  }

  public static void injectDialogs(PlanActionFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectErrorHandler(PlanActionFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
