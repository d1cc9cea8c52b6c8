/*
 * Supplies a PlannerDialogFragment with seven dependencies. Unlike the fragment injectors in this
 * package, it goes through BaseDialogFragment_MembersInjector. That base injector receives two
 * inherited members, a touch indicator and a bus, through separate static calls, and five own
 * fields follow: aircraft, flight director, user plans, error handler and map settings. Every
 * injectMembers call resolves all seven providers once each. The static setters exist only for the
 * five own fields, so the base dialog members must be set through the base injector.
 */
package com.dalrenex.marvin.app.maps.plans;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.settings.plans.UserPlans;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.map.MapSettings;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlannerDialogFragment_MembersInjector implements MembersInjector<PlannerDialogFragment> {
  /**
   * Feeds an inherited dialog member, the first one injected.
   */
  private final Provider<TouchIndicator> touchIndicatorProvider;

  /**
   * Named busProvider rather than baseBusProvider, but it plays the same role as the bus provider
   * in the fragment injectors, feeding an inherited member.
   */
  private final Provider<Bus> busProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<UserPlans> userPlansProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  /**
   * The parameter order puts the two base dialog providers first, matching the order injectMembers
   * uses them in.
   */
  public PlannerDialogFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider,
      Provider<Bus> busProvider, Provider<MyAircraft> myAircraftProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<UserPlans> userPlansProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<MapSettings> mapSettingsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.userPlansProvider = userPlansProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mapSettingsProvider = mapSettingsProvider;
  }

  public static MembersInjector<PlannerDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<MyAircraft> myAircraftProvider, Provider<FlightDirector> flightDirectorProvider,
      Provider<UserPlans> userPlansProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<MapSettings> mapSettingsProvider) {
    return new PlannerDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, myAircraftProvider, flightDirectorProvider, userPlansProvider, errorHandlerProvider, mapSettingsProvider);
  }

  @Override
  public void injectMembers(PlannerDialogFragment instance) {
    // Touch indicator, then bus, then own fields. A failure in the second base call means none of
    // the five own fields are set on this call.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    instance.myAircraft = myAircraftProvider.get();
    instance.flightDirector = flightDirectorProvider.get();
    instance.userPlans = userPlansProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
    // Map settings come last, so they are the only field still unset if the error handler provider
    // throws.
    instance.mapSettings = mapSettingsProvider.get();
  }

  /**
   * Sets the aircraft alone. The base dialog members are not reachable through this class's static
   * methods.
   */
  public static void injectMyAircraft(PlannerDialogFragment instance, MyAircraft myAircraft) {
    instance.myAircraft = myAircraft;
  }

  public static void injectFlightDirector(PlannerDialogFragment instance, FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectUserPlans(PlannerDialogFragment instance, UserPlans userPlans) {
    instance.userPlans = userPlans;
  }

  public static void injectErrorHandler(PlannerDialogFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Assigns the map settings without calling any provider.
   */
  public static void injectMapSettings(PlannerDialogFragment instance, MapSettings mapSettings) {
    instance.mapSettings = mapSettings;
  }
}
