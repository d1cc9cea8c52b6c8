/*
 * Supplies an AttachableOverlay on every get() by taking an ActiveRouteOverlay from its provider
 * and handing it to the module's bindActiveRouteOverlay. The module instance passed to the
 * constructor is kept and reused for each call.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.app.maps.route.ActiveRouteOverlay;
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapOverlayModule_BindActiveRouteOverlayFactory implements Factory<AttachableOverlay> {
  private final MapOverlayModule module;

  private final Provider<ActiveRouteOverlay> activeRouteOverlayProvider;

  public MapOverlayModule_BindActiveRouteOverlayFactory(MapOverlayModule module,
      Provider<ActiveRouteOverlay> activeRouteOverlayProvider) {
    this.module = module;
    this.activeRouteOverlayProvider = activeRouteOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return bindActiveRouteOverlay(module, activeRouteOverlayProvider.get());
  }

  public static MapOverlayModule_BindActiveRouteOverlayFactory create(MapOverlayModule module,
      Provider<ActiveRouteOverlay> activeRouteOverlayProvider) {
    return new MapOverlayModule_BindActiveRouteOverlayFactory(module, activeRouteOverlayProvider);
  }

  public static AttachableOverlay bindActiveRouteOverlay(MapOverlayModule instance,
      ActiveRouteOverlay activeRouteOverlay) {
    // A null result from the module method raises NullPointerException here instead of being
    // returned, so the supplied overlay is never null.
    return Preconditions.checkNotNullFromProvides(instance.bindActiveRouteOverlay(activeRouteOverlay));
  }
}
