/*
 * Supplies an AttachableOverlay for injection by taking a NotamRangeRingOverlay from the held
 * provider and passing it to bindNotamRangeRingOverlay$smartbrief_release on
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
public final class SmartBriefModule_Companion_BindNotamRangeRingOverlay$smartbrief_releaseFactory implements Factory<AttachableOverlay> {
  // Asked on every get() call, with no local caching.
  private final Provider<NotamRangeRingOverlay> overlayProvider;

  public SmartBriefModule_Companion_BindNotamRangeRingOverlay$smartbrief_releaseFactory(
      Provider<NotamRangeRingOverlay> overlayProvider) {
    this.overlayProvider = overlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return bindNotamRangeRingOverlay$smartbrief_release(overlayProvider.get());
  }

  public static SmartBriefModule_Companion_BindNotamRangeRingOverlay$smartbrief_releaseFactory create(
      Provider<NotamRangeRingOverlay> overlayProvider) {
    return new SmartBriefModule_Companion_BindNotamRangeRingOverlay$smartbrief_releaseFactory(overlayProvider);
  }

  public static AttachableOverlay bindNotamRangeRingOverlay$smartbrief_release(
      NotamRangeRingOverlay overlay) {
    // The module method is reached through the Companion object. A null return makes
    // checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.Companion.bindNotamRangeRingOverlay$smartbrief_release(overlay));
  }
}
