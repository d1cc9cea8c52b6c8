/*
 * Exposes a VelocityWeatherOverlay to Dagger as an AttachableOverlay by delegating to the module's
 * addWeatherOverlay$marvin_22802_5_9_5_release method. get() fetches the overlay from its provider
 * and calls the static helper. The helper invokes the module method on the held module instance
 * and rejects a null result.
 */
package com.dalrenex.marvin.velocityweather;

import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VelocityWeatherModule_AddWeatherOverlay$marvin_22802_5_9_5_releaseFactory
    implements Factory<AttachableOverlay> {
  /**
   * The module whose instance method performs the conversion. It is fixed at construction, so
   * every get() calls the same module object.
   */
  private final VelocityWeatherModule module;

  private final Provider<VelocityWeatherOverlay> velocityWeatherOverlayProvider;

  public VelocityWeatherModule_AddWeatherOverlay$marvin_22802_5_9_5_releaseFactory(
      VelocityWeatherModule module,
      Provider<VelocityWeatherOverlay> velocityWeatherOverlayProvider) {
    this.module = module;
    this.velocityWeatherOverlayProvider = velocityWeatherOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return addWeatherOverlay$marvin_22802_5_9_5_release(
        module, velocityWeatherOverlayProvider.get());
  }

  public static VelocityWeatherModule_AddWeatherOverlay$marvin_22802_5_9_5_releaseFactory create(
      VelocityWeatherModule module,
      Provider<VelocityWeatherOverlay> velocityWeatherOverlayProvider) {
    return new VelocityWeatherModule_AddWeatherOverlay$marvin_22802_5_9_5_releaseFactory(
        module, velocityWeatherOverlayProvider);
  }

  public static AttachableOverlay addWeatherOverlay$marvin_22802_5_9_5_release(
      VelocityWeatherModule instance, VelocityWeatherOverlay velocityWeather) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null overlay fails here instead of at a later use.
    return Preconditions.checkNotNullFromProvides(
        instance.addWeatherOverlay$marvin_22802_5_9_5_release(velocityWeather));
  }
}
