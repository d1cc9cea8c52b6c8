/*
 * Supplies the AttachableOverlay binding. get() obtains a TrafficOverlay from its provider and
 * passes it, together with the TrafficModule fixed at construction, to bindTrafficOverlay, which
 * delegates to the module method of the same name.
 */
package com.dalrenex.marvin.traffic;

import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrafficModule_BindTrafficOverlayFactory implements Factory {
  private final TrafficModule module;

  private final Provider trafficOverlayProvider;

  public TrafficModule_BindTrafficOverlayFactory(TrafficModule module,
      Provider trafficOverlayProvider) {
    this.module = module;
    this.trafficOverlayProvider = trafficOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return bindTrafficOverlay(module, (TrafficOverlay) trafficOverlayProvider.get());
  }

  public static TrafficModule_BindTrafficOverlayFactory create(TrafficModule module,
      Provider trafficOverlayProvider) {
    return new TrafficModule_BindTrafficOverlayFactory(module, trafficOverlayProvider);
  }

  public static AttachableOverlay bindTrafficOverlay(TrafficModule instance,
      TrafficOverlay trafficOverlay) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // consumers of this binding never receive null.
    return Preconditions.checkNotNullFromProvides(instance.bindTrafficOverlay(trafficOverlay));
  }
}
