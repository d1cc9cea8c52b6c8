/*
 * Supplies an AttachableOverlay for injection by taking a SmartBriefCompositeOverlay from the held
 * provider and passing it through SmartBriefModule.bindCompositeOverlay$smartbrief_release. get()
 * fetches the input and delegates to the static method, which rejects a null result.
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
public final class SmartBriefModule_BindCompositeOverlay$smartbrief_releaseFactory implements Factory<AttachableOverlay> {
  // Asked again on each get() call; this class keeps no instance, so reuse depends on the
  // provider.
  private final Provider<SmartBriefCompositeOverlay> compositeOverlayProvider;

  public SmartBriefModule_BindCompositeOverlay$smartbrief_releaseFactory(
      Provider<SmartBriefCompositeOverlay> compositeOverlayProvider) {
    this.compositeOverlayProvider = compositeOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return bindCompositeOverlay$smartbrief_release(compositeOverlayProvider.get());
  }

  public static SmartBriefModule_BindCompositeOverlay$smartbrief_releaseFactory create(
      Provider<SmartBriefCompositeOverlay> compositeOverlayProvider) {
    return new SmartBriefModule_BindCompositeOverlay$smartbrief_releaseFactory(compositeOverlayProvider);
  }

  public static AttachableOverlay bindCompositeOverlay$smartbrief_release(
      SmartBriefCompositeOverlay compositeOverlay) {
    // Throws NullPointerException through checkNotNullFromProvides if the module method returns
    // null.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.bindCompositeOverlay$smartbrief_release(compositeOverlay));
  }
}
