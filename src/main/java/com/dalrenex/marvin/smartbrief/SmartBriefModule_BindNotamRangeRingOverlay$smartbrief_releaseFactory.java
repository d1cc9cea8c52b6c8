/*
 * Supplies an AttachableOverlay for injection by taking a NotamRangeRingOverlay from the held
 * provider and passing it through SmartBriefModule.bindNotamRangeRingOverlay$smartbrief_release.
 * get() fetches the input and delegates to the static method, which rejects a null result.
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
public final class SmartBriefModule_BindNotamRangeRingOverlay$smartbrief_releaseFactory implements Factory<AttachableOverlay> {
  // Asked again on each get() call; this class stores no overlay itself.
  private final Provider<NotamRangeRingOverlay> overlayProvider;

  public SmartBriefModule_BindNotamRangeRingOverlay$smartbrief_releaseFactory(
      Provider<NotamRangeRingOverlay> overlayProvider) {
    this.overlayProvider = overlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return bindNotamRangeRingOverlay$smartbrief_release(overlayProvider.get());
  }

  public static SmartBriefModule_BindNotamRangeRingOverlay$smartbrief_releaseFactory create(
      Provider<NotamRangeRingOverlay> overlayProvider) {
    return new SmartBriefModule_BindNotamRangeRingOverlay$smartbrief_releaseFactory(overlayProvider);
  }

  public static AttachableOverlay bindNotamRangeRingOverlay$smartbrief_release(
      NotamRangeRingOverlay overlay) {
    // checkNotNullFromProvides throws NullPointerException when the module method yields null.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.bindNotamRangeRingOverlay$smartbrief_release(overlay));
  }
}
