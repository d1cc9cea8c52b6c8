/*
 * Fills the injectable fields of a UserWaypointCatalogFragment from six providers. The constructor
 * or create keeps the providers, and injectMembers resolves each one when it is called and hands
 * the result to a static setter. The bus goes first, through BaseFragment_MembersInjector, and
 * then the toasts, error handler, waypoint store, range rings and CSV helper. The same WaypointCSV
 * type is injected here and into the import fragment, but whether both receive one shared object
 * depends on the scope of the provider passed in.
 */
package com.dalrenex.marvin.app.waypoints;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.waypoints.RangeRings;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserWaypointCatalogFragment_MembersInjector implements MembersInjector<UserWaypointCatalogFragment> {
  /**
   * Used only for the base-fragment bus field, set through BaseFragment_MembersInjector.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<Toasts> toastsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<UserWaypoints> userWaypointsProvider;

  private final Provider<RangeRings> rangeRingsProvider;

  private final Provider<WaypointCSV> waypointCSVProvider;

  public UserWaypointCatalogFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<Toasts> toastsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<UserWaypoints> userWaypointsProvider,
      Provider<RangeRings> rangeRingsProvider, Provider<WaypointCSV> waypointCSVProvider) {
    this.baseBusProvider = baseBusProvider;
    this.toastsProvider = toastsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.userWaypointsProvider = userWaypointsProvider;
    this.rangeRingsProvider = rangeRingsProvider;
    this.waypointCSVProvider = waypointCSVProvider;
  }

  public static MembersInjector<UserWaypointCatalogFragment> create(
      Provider<Bus> baseBusProvider, Provider<Toasts> toastsProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<UserWaypoints> userWaypointsProvider,
      Provider<RangeRings> rangeRingsProvider,
      Provider<WaypointCSV> waypointCSVProvider) {
    // The argument order here must match the constructor's, because five of the six parameters are
    // distinct provider types and a swap would not compile, but an added parameter must be placed
    // in both.
    return new UserWaypointCatalogFragment_MembersInjector(baseBusProvider, toastsProvider, errorHandlerProvider, userWaypointsProvider, rangeRingsProvider, waypointCSVProvider);
  }

  @Override
  public void injectMembers(UserWaypointCatalogFragment instance) {
    // The setters run in a fixed order, but each writes a separate field, so none depends on
    // another having been set first.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectToasts(instance, toastsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectUserWaypoints(instance, userWaypointsProvider.get());
    injectRangeRings(instance, rangeRingsProvider.get());
    // get is called once per injection, so injecting the same fragment twice may store a different
    // WaypointCSV each time if the provider is unscoped.
    injectWaypointCSV(instance, waypointCSVProvider.get());
  }

  public static void injectToasts(UserWaypointCatalogFragment instance, Toasts toasts) {
    instance.toasts = toasts;
  }

  public static void injectErrorHandler(UserWaypointCatalogFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectUserWaypoints(UserWaypointCatalogFragment instance,
      UserWaypoints userWaypoints) {
    instance.userWaypoints = userWaypoints;
  }

  public static void injectRangeRings(UserWaypointCatalogFragment instance,
      RangeRings rangeRings) {
    // A plain field write with no checks; null is stored as it is.
    instance.rangeRings = rangeRings;
  }

  public static void injectWaypointCSV(UserWaypointCatalogFragment instance,
      WaypointCSV waypointCSV) {
    instance.waypointCSV = waypointCSV;
  }
}
