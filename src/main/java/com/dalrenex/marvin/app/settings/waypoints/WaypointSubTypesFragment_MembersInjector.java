/*
 * Fills the injected fields of a WaypointSubTypesFragment for Dagger: first the Bus of its base
 * fragment, through the base class injector, then its own WaypointManager.
 */
package com.dalrenex.marvin.app.settings.waypoints;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.waypoints.WaypointManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaypointSubTypesFragment_MembersInjector implements MembersInjector<WaypointSubTypesFragment> {
  private final Provider<Bus> baseBusProvider;

  private final Provider<WaypointManager> waypointManagerProvider;

  public WaypointSubTypesFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<WaypointManager> waypointManagerProvider) {
    this.baseBusProvider = baseBusProvider;
    this.waypointManagerProvider = waypointManagerProvider;
  }

  public static MembersInjector<WaypointSubTypesFragment> create(Provider<Bus> baseBusProvider,
      Provider<WaypointManager> waypointManagerProvider) {
    return new WaypointSubTypesFragment_MembersInjector(baseBusProvider, waypointManagerProvider);
  }

  @Override
  public void injectMembers(WaypointSubTypesFragment instance) {
    // Base-class members go first, so the bus is set before the fragment's waypointManager.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectWaypointManager(instance, waypointManagerProvider.get());
  }

  /**
   * Public and static, so a caller that already holds a WaypointManager can set it without
   * building this injector.
   */
  public static void injectWaypointManager(WaypointSubTypesFragment instance,
      WaypointManager waypointManager) {
    // Assigned directly, so the fragment's waypointManager field must stay non-private and
    // reachable from this package.
    instance.waypointManager = waypointManager;
  }
}
