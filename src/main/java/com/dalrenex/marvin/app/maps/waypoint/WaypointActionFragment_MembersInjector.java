/*
 * Fills the fields of a WaypointActionFragment from nine providers after the fragment exists, so
 * the fragment can rely on them only once injectMembers has run on it. The Bus held by its base
 * fragment is set through BaseFragment_MembersInjector, and each of the other eight fields through
 * its own static inject method here. Every injectMembers call queries each provider again, so the
 * instances a fragment receives depend on how each provider is scoped. The static methods also let
 * other code set a single field without going through the providers.
 */
package com.dalrenex.marvin.app.maps.waypoint;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.resources.ResourceDbManager;
import com.dalrenex.marvin.app.settings.waypoints.RangeRings;
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.dialogs.Dialogs;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaypointActionFragment_MembersInjector implements MembersInjector<WaypointActionFragment> {
  /**
   * Supplies the Bus field declared on the base fragment. It is kept separate from busProvider
   * below, so the two fields can be bound independently.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<FlightDirector> flightDirectorProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ResourceDbManager> resourceDbManagerProvider;

  private final Provider<WaypointManager> waypointManagerProvider;

  private final Provider<UserWaypoints> userWaypointsProvider;

  private final Provider<RangeRings> rangeRingsProvider;

  /**
   * Supplies the fragment's own bus field. Whether it yields the same Bus as baseBusProvider
   * depends entirely on the bindings passed to the constructor.
   */
  private final Provider<Bus> busProvider;

  private final Provider<Dialogs> dialogsProvider;

  public WaypointActionFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ResourceDbManager> resourceDbManagerProvider,
      Provider<WaypointManager> waypointManagerProvider,
      Provider<UserWaypoints> userWaypointsProvider, Provider<RangeRings> rangeRingsProvider,
      Provider<Bus> busProvider, Provider<Dialogs> dialogsProvider) {
    this.baseBusProvider = baseBusProvider;
    this.flightDirectorProvider = flightDirectorProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.resourceDbManagerProvider = resourceDbManagerProvider;
    this.waypointManagerProvider = waypointManagerProvider;
    this.userWaypointsProvider = userWaypointsProvider;
    this.rangeRingsProvider = rangeRingsProvider;
    this.busProvider = busProvider;
    this.dialogsProvider = dialogsProvider;
  }

  /**
   * Static equivalent of the constructor, with the same positional order. Because baseBusProvider
   * and busProvider share a type, swapping them would still compile but fill each Bus field from
   * the other's provider.
   */
  public static MembersInjector<WaypointActionFragment> create(Provider<Bus> baseBusProvider,
      Provider<FlightDirector> flightDirectorProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ResourceDbManager> resourceDbManagerProvider,
      Provider<WaypointManager> waypointManagerProvider,
      Provider<UserWaypoints> userWaypointsProvider, Provider<RangeRings> rangeRingsProvider,
      Provider<Bus> busProvider, Provider<Dialogs> dialogsProvider) {
    return new WaypointActionFragment_MembersInjector(baseBusProvider, flightDirectorProvider, ersaDBManagerProvider, resourceDbManagerProvider, waypointManagerProvider, userWaypointsProvider, rangeRingsProvider, busProvider, dialogsProvider);
  }

  /**
   * Sets the base-class member first, then the fragment's fields in the order the providers were
   * given. If any get() throws, the fields before it stay assigned and the fields after it keep
   * their previous values.
   */
  @Override
  public void injectMembers(WaypointActionFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectFlightDirector(instance, flightDirectorProvider.get());
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectResourceDbManager(instance, resourceDbManagerProvider.get());
    injectWaypointManager(instance, waypointManagerProvider.get());
    injectUserWaypoints(instance, userWaypointsProvider.get());
    injectRangeRings(instance, rangeRingsProvider.get());
    injectBus(instance, busProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  /**
   * Like every setter below it, this writes the field directly with no null check. It relies on
   * the field being reachable from this package.
   */
  public static void injectFlightDirector(WaypointActionFragment instance,
      FlightDirector flightDirector) {
    instance.flightDirector = flightDirector;
  }

  public static void injectErsaDBManager(WaypointActionFragment instance,
      ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectResourceDbManager(WaypointActionFragment instance,
      ResourceDbManager resourceDbManager) {
    instance.resourceDbManager = resourceDbManager;
  }

  public static void injectWaypointManager(WaypointActionFragment instance,
      WaypointManager waypointManager) {
    instance.waypointManager = waypointManager;
  }

  public static void injectUserWaypoints(WaypointActionFragment instance,
      UserWaypoints userWaypoints) {
    instance.userWaypoints = userWaypoints;
  }

  public static void injectRangeRings(WaypointActionFragment instance, RangeRings rangeRings) {
    instance.rangeRings = rangeRings;
  }

  public static void injectBus(WaypointActionFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectDialogs(WaypointActionFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
