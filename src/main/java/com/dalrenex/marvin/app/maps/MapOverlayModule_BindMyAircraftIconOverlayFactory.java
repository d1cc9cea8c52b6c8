/*
 * Supplies the map's aircraft icon layer as an AttachableOverlay through Dagger. get() pulls a
 * MyAircraftIconOverlay from its provider and passes it, together with the held module, to the
 * module's bindMyAircraftIconOverlay. The static create and bindMyAircraftIconOverlay methods let
 * callers build the factory, or run only the binding step, without an existing instance.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;
import com.dalrenex.marvin.map.osmdroid.overlays.MyAircraftIconOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapOverlayModule_BindMyAircraftIconOverlayFactory implements Factory<AttachableOverlay> {
  private final MapOverlayModule module;

  private final Provider<MyAircraftIconOverlay> myAircraftIconOverlayProvider;

  public MapOverlayModule_BindMyAircraftIconOverlayFactory(
      MapOverlayModule module, Provider<MyAircraftIconOverlay> myAircraftIconOverlayProvider) {
    this.module = module;
    this.myAircraftIconOverlayProvider = myAircraftIconOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return bindMyAircraftIconOverlay(module, myAircraftIconOverlayProvider.get());
  }

  public static MapOverlayModule_BindMyAircraftIconOverlayFactory create(
      MapOverlayModule module, Provider<MyAircraftIconOverlay> myAircraftIconOverlayProvider) {
    return new MapOverlayModule_BindMyAircraftIconOverlayFactory(module, myAircraftIconOverlayProvider);
  }

  public static AttachableOverlay bindMyAircraftIconOverlay(MapOverlayModule instance,
      MyAircraftIconOverlay overlay) {
    // A null result from the module method fails here with a NullPointerException instead of being
    // handed on to the caller.
    return Preconditions.checkNotNullFromProvides(instance.bindMyAircraftIconOverlay(overlay));
  }
}
