/*
 * Supplies an AttachableOverlay for injection by taking a SmartBriefActiveRouteOverlay from the
 * held provider and handing it to SmartBriefModule.bindActiveRouteOverlay$smartbrief_release.
 * get() fetches the input and delegates to the static method, which adds the null check.
 */
package com.dalrenex.marvin.smartbrief;

import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Silences lint and compiler warnings about Kotlin-internal members called from Java and about raw
 * or unchecked types.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SmartBriefModule_BindActiveRouteOverlay$smartbrief_releaseFactory implements Factory<AttachableOverlay> {
  // Read again on every get() call; nothing is cached here, so whether instances are shared
  // depends only on this provider.
  private final Provider<SmartBriefActiveRouteOverlay> activeRouteOverlayProvider;

  public SmartBriefModule_BindActiveRouteOverlay$smartbrief_releaseFactory(
      Provider<SmartBriefActiveRouteOverlay> activeRouteOverlayProvider) {
    this.activeRouteOverlayProvider = activeRouteOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return bindActiveRouteOverlay$smartbrief_release(activeRouteOverlayProvider.get());
  }

  public static SmartBriefModule_BindActiveRouteOverlay$smartbrief_releaseFactory create(
      Provider<SmartBriefActiveRouteOverlay> activeRouteOverlayProvider) {
    return new SmartBriefModule_BindActiveRouteOverlay$smartbrief_releaseFactory(activeRouteOverlayProvider);
  }

  public static AttachableOverlay bindActiveRouteOverlay$smartbrief_release(
      SmartBriefActiveRouteOverlay activeRouteOverlay) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never yields null.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.bindActiveRouteOverlay$smartbrief_release(activeRouteOverlay));
  }
}
