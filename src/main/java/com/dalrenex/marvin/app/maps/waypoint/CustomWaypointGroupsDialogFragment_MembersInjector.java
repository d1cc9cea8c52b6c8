/*
 * Fills a CustomWaypointGroupsDialogFragment with its four dependencies. The touch indicator and
 * bus are handed to the base dialog-fragment injector, which sets the inherited fields. The
 * database manager and waypoint manager are then assigned directly to the fragment's own fields.
 * Providers are only read inside injectMembers, so building this injector through create or the
 * constructor fetches nothing.
 */
package com.dalrenex.marvin.app.maps.waypoint;

import com.dalrenex.marvin.app.BaseDialogFragment_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomWaypointGroupsDialogFragment_MembersInjector implements MembersInjector<CustomWaypointGroupsDialogFragment> {
  private final Provider<TouchIndicator> touchIndicatorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<WaypointManager> waypointManagerProvider;

  /**
   * All four provider types differ, so mixing up the order fails to compile.
   */
  public CustomWaypointGroupsDialogFragment_MembersInjector(Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<ErsaDBManager> ersaDBManagerProvider, Provider<WaypointManager> waypointManagerProvider) {
    this.touchIndicatorProvider = touchIndicatorProvider;
    this.busProvider = busProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.waypointManagerProvider = waypointManagerProvider;
  }

  public static MembersInjector<CustomWaypointGroupsDialogFragment> create(Provider<TouchIndicator> touchIndicatorProvider, Provider<Bus> busProvider, Provider<ErsaDBManager> ersaDBManagerProvider, Provider<WaypointManager> waypointManagerProvider) {
    return new CustomWaypointGroupsDialogFragment_MembersInjector(touchIndicatorProvider, busProvider, ersaDBManagerProvider, waypointManagerProvider);
  }

  @Override
  public void injectMembers(CustomWaypointGroupsDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectTouchIndicator(instance, touchIndicatorProvider.get());
    BaseDialogFragment_MembersInjector.injectBus(instance, busProvider.get());
    // Both fields are written directly, so they must stay accessible from this package; each call
    // replaces any earlier value.
    instance.ersaDBManager = ersaDBManagerProvider.get();
    instance.waypointManager = waypointManagerProvider.get();
  }

  /**
   * Sets only the database manager, leaving the inherited fields and the waypoint manager
   * untouched.
   */
  public static void injectErsaDBManager(CustomWaypointGroupsDialogFragment instance, ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectWaypointManager(CustomWaypointGroupsDialogFragment instance, WaypointManager waypointManager) {
    instance.waypointManager = waypointManager;
  }
}
