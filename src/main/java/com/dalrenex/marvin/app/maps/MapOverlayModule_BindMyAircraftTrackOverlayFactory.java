/*
 * Supplies the aircraft track layer as an AttachableOverlay. Each get() asks the track overlay
 * provider for a MyAircraftTrackOverlay, hands it to MapOverlayModule.bindMyAircraftTrackOverlay
 * and returns whatever the module gives back. Nothing is cached here, so whether repeated calls
 * share one overlay is decided by the provider passed in.
 */
package com.dalrenex.marvin.app.maps;

import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;
import com.dalrenex.marvin.map.osmdroid.overlays.MyAircraftTrackOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapOverlayModule_BindMyAircraftTrackOverlayFactory implements Factory<AttachableOverlay> {
  private final MapOverlayModule module;

  private final Provider<MyAircraftTrackOverlay> myAircraftTrackOverlayProvider;

  public MapOverlayModule_BindMyAircraftTrackOverlayFactory(
      MapOverlayModule module, Provider<MyAircraftTrackOverlay> myAircraftTrackOverlayProvider) {
    this.module = module;
    this.myAircraftTrackOverlayProvider = myAircraftTrackOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return bindMyAircraftTrackOverlay(module, myAircraftTrackOverlayProvider.get());
  }

  public static MapOverlayModule_BindMyAircraftTrackOverlayFactory create(
      MapOverlayModule module, Provider<MyAircraftTrackOverlay> myAircraftTrackOverlayProvider) {
    return new MapOverlayModule_BindMyAircraftTrackOverlayFactory(module, myAircraftTrackOverlayProvider);
  }

  public static AttachableOverlay bindMyAircraftTrackOverlay(MapOverlayModule instance,
      MyAircraftTrackOverlay overlay) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers of this method never receive null.
    return Preconditions.checkNotNullFromProvides(instance.bindMyAircraftTrackOverlay(overlay));
  }
}
