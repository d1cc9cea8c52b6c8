/*
 * Supplies an AttachableOverlay for injection by taking a SmartBriefActiveRouteOverlay from the
 * held provider and passing it to the bindActiveRouteOverlay$smartbrief_release method on
 * SmartBriefModule.Companion. get() fetches the input and delegates to the static method, which
 * rejects a null result.
 */
package com.dalrenex.marvin.smartbrief;

import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SmartBriefModule_Companion_BindActiveRouteOverlay$smartbrief_releaseFactory implements Factory<AttachableOverlay> {
  // Read on every get() call; this class caches nothing, so sharing depends on the provider.
  private final Provider<SmartBriefActiveRouteOverlay> activeRouteOverlayProvider;

  public SmartBriefModule_Companion_BindActiveRouteOverlay$smartbrief_releaseFactory(
      Provider<SmartBriefActiveRouteOverlay> activeRouteOverlayProvider) {
    this.activeRouteOverlayProvider = activeRouteOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return bindActiveRouteOverlay$smartbrief_release(activeRouteOverlayProvider.get());
  }

  public static SmartBriefModule_Companion_BindActiveRouteOverlay$smartbrief_releaseFactory create(
      Provider<SmartBriefActiveRouteOverlay> activeRouteOverlayProvider) {
    return new SmartBriefModule_Companion_BindActiveRouteOverlay$smartbrief_releaseFactory(activeRouteOverlayProvider);
  }

  public static AttachableOverlay bindActiveRouteOverlay$smartbrief_release(
      SmartBriefActiveRouteOverlay activeRouteOverlay) {
    // The call goes through the Companion object, not a static member of SmartBriefModule.
    // checkNotNullFromProvides throws NullPointerException if the call returns null.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.Companion.bindActiveRouteOverlay$smartbrief_release(activeRouteOverlay));
  }
}
