/*
 * Exposes MapOverlayModule's bindMyAircraftOverlay as a Factory of AttachableOverlay. get() pulls
 * a MyAircraftOverlay from its provider, passes it through the stored module's
 * bindMyAircraftOverlay, and returns the non-null result.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;
import com.dalrenex.marvin.map.osmdroid.overlays.MyAircraftOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapOverlayModule_BindMyAircraftOverlayFactory implements Factory<AttachableOverlay> {
  private final MapOverlayModule module;

  private final Provider<MyAircraftOverlay> myAircraftOverlayProvider;

  public MapOverlayModule_BindMyAircraftOverlayFactory(MapOverlayModule module,
      Provider<MyAircraftOverlay> myAircraftOverlayProvider) {
    this.module = module;
    this.myAircraftOverlayProvider = myAircraftOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    // The provider is read again on each get(), so whether the overlay is shared depends on the
    // MyAircraftOverlay binding.
    return bindMyAircraftOverlay(module, myAircraftOverlayProvider.get());
  }

  public static MapOverlayModule_BindMyAircraftOverlayFactory create(MapOverlayModule module,
      Provider<MyAircraftOverlay> myAircraftOverlayProvider) {
    return new MapOverlayModule_BindMyAircraftOverlayFactory(module, myAircraftOverlayProvider);
  }

  public static AttachableOverlay bindMyAircraftOverlay(MapOverlayModule instance,
      MyAircraftOverlay myAircraftOverlay) {
    // A null from the module method throws a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.bindMyAircraftOverlay(myAircraftOverlay));
  }
}
