/*
 * Builds the placemark layer as an AttachableOverlay from two inputs, an Android Context and a set
 * of PlacemarkProvider instances. get() fetches both from their providers and passes them to
 * MapOverlayModule.bindPlacemarkOverlay. The whole set arrives from a single provider and reaches
 * the module in one call, rather than one provider at a time.
 */
package com.dalrenex.marvin.app.maps;

import android.content.Context;

import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;
import com.dalrenex.marvin.map.placemark.PlacemarkProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class MapOverlayModule_BindPlacemarkOverlayFactory implements Factory<AttachableOverlay> {
  private final MapOverlayModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Set<PlacemarkProvider>> placemarkProvidersProvider;

  public MapOverlayModule_BindPlacemarkOverlayFactory(
      MapOverlayModule module, Provider<Context> contextProvider,
      Provider<Set<PlacemarkProvider>> placemarkProvidersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.placemarkProvidersProvider = placemarkProvidersProvider;
  }

  @Override
  public AttachableOverlay get() {
    // The context is fetched before the placemark set, following Java's left-to-right argument
    // order. Both values are requested anew on every get().
    return bindPlacemarkOverlay(module, contextProvider.get(), placemarkProvidersProvider.get());
  }

  public static MapOverlayModule_BindPlacemarkOverlayFactory create(
      MapOverlayModule module, Provider<Context> contextProvider,
      Provider<Set<PlacemarkProvider>> placemarkProvidersProvider) {
    return new MapOverlayModule_BindPlacemarkOverlayFactory(module, contextProvider, placemarkProvidersProvider);
  }

  public static AttachableOverlay bindPlacemarkOverlay(MapOverlayModule instance, Context context,
      Set<PlacemarkProvider> placemarkProviders) {
    return Preconditions.checkNotNullFromProvides(instance.bindPlacemarkOverlay(context, placemarkProviders));
  }
}
