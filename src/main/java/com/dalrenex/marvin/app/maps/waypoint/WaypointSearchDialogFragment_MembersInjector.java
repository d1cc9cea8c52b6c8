/*
 * Fills the fields of a WaypointSearchDialogFragment from six providers. The TouchIndicator and
 * Bus belong to its base dialog fragment and are set through BaseDialogFragment_MembersInjector.
 * The ErsaDBManager, UserWaypoints, FlightDirector and Toasts fields are set by the static methods
 * here. The providers are held from construction and queried again on each injectMembers call, so
 * whether dialogs share instances follows each provider's own scoping.
 */
package com.dalrenex.marvin.app.maps.waypoint;

import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaypointSearchDialogFragment_MembersInjector implements MembersInjector<WaypointSearchDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ErsaDBManager> ersaDbManagerProvider;

  private final Provider<UserWaypoints> userWaypointsProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<Toasts> toastsProvider;

  /**
   * Providers are kept without checks, so a null one only surfaces as an exception when
   * injectMembers calls get() on it.
   */
  public WaypointSearchDialogFragment_MembersInjector(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDbManagerProvider,
      Provider<UserWaypoints> userWaypointsProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<Toasts> toastsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.ersaDbManagerProvider = ersaDbManagerProvider;
    this.userWaypointsProvider = userWaypointsProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.toastsProvider = toastsProvider;
  }

  public static MembersInjector<WaypointSearchDialogFragment> create(
      Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider,
      Provider<ErsaDBManager> ersaDbManagerProvider,
      Provider<UserWaypoints> userWaypointsProvider,
      Provider<FlightDirector> flightDirectorProvider, Provider<Toasts> toastsProvider) {
    return new WaypointSearchDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, ersaDbManagerProvider, userWaypointsProvider, flightDirectorProvider, toastsProvider);
  }

  /**
   * Sets both base-dialog members before the dialog's own fields. A provider that throws stops the
   * sequence and leaves the later fields untouched.
   */
  @Override
  public void injectMembers(WaypointSearchDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectErsaDbManager(instance, ersaDbManagerProvider.get());
    injectUserWaypoints(instance, userWaypointsProvider.get());
    injectFlightDirector(instance, flightDirectorProvider.get());
    injectToasts(instance, toastsProvider.get());
  }

  /**
   * Public and static, so a caller can set this one field with an instance it already holds. The
   * value, including null, is written straight into the package-visible field.
   */
  public static void injectErsaDbManager(WaypointSearchDialogFragment instance,
      ErsaDBManager ersaDbManager) {
    instance.ersaDbManager = ersaDbManager;
  }

  public static void injectUserWaypoints(WaypointSearchDialogFragment instance,
      UserWaypoints userWaypoints) {
    instance.userWaypoints = userWaypoints;
  }

  public static void injectFlightDirector(WaypointSearchDialogFragment instance,
      FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectToasts(WaypointSearchDialogFragment instance, Toasts toasts) {
    instance.toasts = toasts;
  }
}
