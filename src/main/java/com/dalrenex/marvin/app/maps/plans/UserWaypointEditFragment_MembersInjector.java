/*
 * Fills the dependency fields of a UserWaypointEditFragment from seven providers held since
 * construction. injectMembers first hands the touch indicator and bus to the base dialog-fragment
 * injector, which sets the inherited fields. It then assigns the five fields declared on the
 * fragment itself. The static inject methods each set one field from a ready value, so a caller
 * can fill a field without any provider. Nothing is checked or cached: each injectMembers call
 * asks every provider again and stores whatever it returns, null included.
 */
package com.dalrenex.marvin.app.maps.plans;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserWaypointEditFragment_MembersInjector implements MembersInjector<UserWaypointEditFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<UserWaypoints> userWaypointsProvider;

  private final Provider<WaypointManager> waypointManagerProvider;

  private final Provider<MyAircraft> myAircraftProvider;

  private final Provider<UserWaypointSettings> userWaypointSettingsProvider;

  /**
   * Stores the providers unchanged and fetches nothing yet; create passes them in this same order.
   */
  public UserWaypointEditFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<FlightDirector> flightDirectorProvider, Provider<UserWaypoints> userWaypointsProvider, Provider<WaypointManager> waypointManagerProvider, Provider<MyAircraft> myAircraftProvider, Provider<UserWaypointSettings> userWaypointSettingsProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.userWaypointsProvider = userWaypointsProvider;
    this.waypointManagerProvider = waypointManagerProvider;
    this.myAircraftProvider = myAircraftProvider;
    this.userWaypointSettingsProvider = userWaypointSettingsProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<UserWaypointEditFragment> create(Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<FlightDirector> flightDirectorProvider, Provider<UserWaypoints> userWaypointsProvider, Provider<WaypointManager> waypointManagerProvider, Provider<MyAircraft> myAircraftProvider, Provider<UserWaypointSettings> userWaypointSettingsProvider) {
    return new UserWaypointEditFragment_MembersInjector(touchIndicatorProvider, busProvider, flightDirectorProvider, userWaypointsProvider, waypointManagerProvider, myAircraftProvider, userWaypointSettingsProvider);
  }

  @Override
  public void injectMembers(UserWaypointEditFragment instance) {
    // The two inherited fields are set through the base dialog-fragment injector's static helpers,
    // so any change in how that base class is filled applies here as well.
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    // Direct assignment requires these fields to be visible from this package; making any of them
    // private would stop this class compiling.
    instance.flightDirector = flightDirectorProvider.get();
    instance.userWaypoints = userWaypointsProvider.get();
    instance.waypointManager = waypointManagerProvider.get();
    instance.myAircraft = myAircraftProvider.get();
    instance.userWaypointSettings = userWaypointSettingsProvider.get();
  }

  /**
   * Sets only this field; the inherited fields and the other four are left as they are.
   */
  public static void injectFlightDirector(UserWaypointEditFragment instance, FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectUserWaypoints(UserWaypointEditFragment instance, UserWaypoints userWaypoints) {
    instance.userWaypoints = userWaypoints;
  }

  public static void injectWaypointManager(UserWaypointEditFragment instance, WaypointManager waypointManager) {
    instance.waypointManager = waypointManager;
  }

  public static void injectMyAircraft(UserWaypointEditFragment instance, MyAircraft myAircraft) {
    instance.myAircraft = myAircraft;
  }

  public static void injectUserWaypointSettings(UserWaypointEditFragment instance, UserWaypointSettings userWaypointSettings) {
    instance.userWaypointSettings = userWaypointSettings;
  }
}
