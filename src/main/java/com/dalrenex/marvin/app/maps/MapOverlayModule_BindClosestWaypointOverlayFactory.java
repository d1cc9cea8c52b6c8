/*
 * Supplies an AttachableOverlay on each get() by passing a ClosestWaypointOverlay from its
 * provider to the module's bindClosestWaypointOverlay. The module instance given at construction
 * is reused for all calls.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointOverlay;
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapOverlayModule_BindClosestWaypointOverlayFactory implements Factory<AttachableOverlay> {
  private final MapOverlayModule module;

  /**
   * Yields the ClosestWaypointOverlay that get() passes on to the module.
   */
  private final Provider<ClosestWaypointOverlay> waypointOverlayProvider;

  public MapOverlayModule_BindClosestWaypointOverlayFactory(MapOverlayModule module,
      Provider<ClosestWaypointOverlay> waypointOverlayProvider) {
    this.module = module;
    this.waypointOverlayProvider = waypointOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return bindClosestWaypointOverlay(module, waypointOverlayProvider.get());
  }

  public static MapOverlayModule_BindClosestWaypointOverlayFactory create(MapOverlayModule module,
      Provider<ClosestWaypointOverlay> waypointOverlayProvider) {
    return new MapOverlayModule_BindClosestWaypointOverlayFactory(module, waypointOverlayProvider);
  }

  /**
   * A null return from the module raises NullPointerException through checkNotNullFromProvides
   * instead of reaching the caller.
   */
  public static AttachableOverlay bindClosestWaypointOverlay(MapOverlayModule instance,
      ClosestWaypointOverlay dapWaypointOverlay) {
    return Preconditions.checkNotNullFromProvides(instance.bindClosestWaypointOverlay(dapWaypointOverlay));
  }
}
