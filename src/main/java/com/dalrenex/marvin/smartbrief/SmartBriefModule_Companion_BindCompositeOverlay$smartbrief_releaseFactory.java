/*
 * Supplies an AttachableOverlay for injection by taking a SmartBriefCompositeOverlay from the held
 * provider and passing it to bindCompositeOverlay$smartbrief_release on
 * SmartBriefModule.Companion. get() fetches the input and delegates to the static method, which
 * guards against a null result.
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
public final class SmartBriefModule_Companion_BindCompositeOverlay$smartbrief_releaseFactory implements Factory<AttachableOverlay> {
  // Asked once per get() call, with no instance kept here.
  private final Provider<SmartBriefCompositeOverlay> compositeOverlayProvider;

  public SmartBriefModule_Companion_BindCompositeOverlay$smartbrief_releaseFactory(
      Provider<SmartBriefCompositeOverlay> compositeOverlayProvider) {
    this.compositeOverlayProvider = compositeOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return bindCompositeOverlay$smartbrief_release(compositeOverlayProvider.get());
  }

  public static SmartBriefModule_Companion_BindCompositeOverlay$smartbrief_releaseFactory create(
      Provider<SmartBriefCompositeOverlay> compositeOverlayProvider) {
    return new SmartBriefModule_Companion_BindCompositeOverlay$smartbrief_releaseFactory(compositeOverlayProvider);
  }

  public static AttachableOverlay bindCompositeOverlay$smartbrief_release(
      SmartBriefCompositeOverlay compositeOverlay) {
    // The module method is reached through the Companion object. A null return makes
    // checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.Companion.bindCompositeOverlay$smartbrief_release(compositeOverlay));
  }
}
