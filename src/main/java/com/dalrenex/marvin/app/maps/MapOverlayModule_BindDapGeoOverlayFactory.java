/*
 * Supplies an AttachableOverlay by taking a DapGeoOverlay from its provider and passing it to the
 * module's bindDapGeoOverlay each time get() runs. The result is null-checked before it is
 * returned.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.app.airfields.DapGeoOverlay;
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapOverlayModule_BindDapGeoOverlayFactory implements Factory<AttachableOverlay> {
  private final MapOverlayModule module;

  private final Provider<DapGeoOverlay> dapGeoOverlayProvider;

  public MapOverlayModule_BindDapGeoOverlayFactory(MapOverlayModule module,
      Provider<DapGeoOverlay> dapGeoOverlayProvider) {
    this.module = module;
    this.dapGeoOverlayProvider = dapGeoOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return bindDapGeoOverlay(module, dapGeoOverlayProvider.get());
  }

  public static MapOverlayModule_BindDapGeoOverlayFactory create(MapOverlayModule module,
      Provider<DapGeoOverlay> dapGeoOverlayProvider) {
    return new MapOverlayModule_BindDapGeoOverlayFactory(module, dapGeoOverlayProvider);
  }

  public static AttachableOverlay bindDapGeoOverlay(MapOverlayModule instance,
      DapGeoOverlay dapGeoOverlay) {
    // checkNotNullFromProvides throws NullPointerException if bindDapGeoOverlay returns null, so
    // get() either returns an overlay or throws.
    return Preconditions.checkNotNullFromProvides(instance.bindDapGeoOverlay(dapGeoOverlay));
  }
}
