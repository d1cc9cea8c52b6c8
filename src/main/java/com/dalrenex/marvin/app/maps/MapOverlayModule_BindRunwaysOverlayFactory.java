/*
 * Exposes a RunwaysOverlay as an AttachableOverlay. get() takes the overlay from
 * runwaysOverlayProvider and returns the result of MapOverlayModule.bindRunwaysOverlay for it,
 * after checking that result is not null. create and the constructor take the same two arguments
 * and store them unchanged.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.app.maps.route.RunwaysOverlay;
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapOverlayModule_BindRunwaysOverlayFactory implements Factory<AttachableOverlay> {
  private final MapOverlayModule module;

  private final Provider<RunwaysOverlay> runwaysOverlayProvider;

  public MapOverlayModule_BindRunwaysOverlayFactory(
      MapOverlayModule module, Provider<RunwaysOverlay> runwaysOverlayProvider) {
    this.module = module;
    this.runwaysOverlayProvider = runwaysOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    // No result is stored, so each call reaches the provider and the module again.
    return bindRunwaysOverlay(module, runwaysOverlayProvider.get());
  }

  public static MapOverlayModule_BindRunwaysOverlayFactory create(
      MapOverlayModule module, Provider<RunwaysOverlay> runwaysOverlayProvider) {
    return new MapOverlayModule_BindRunwaysOverlayFactory(module, runwaysOverlayProvider);
  }

  public static AttachableOverlay bindRunwaysOverlay(MapOverlayModule instance,
      RunwaysOverlay overlay) {
    return Preconditions.checkNotNullFromProvides(instance.bindRunwaysOverlay(overlay));
  }
}
