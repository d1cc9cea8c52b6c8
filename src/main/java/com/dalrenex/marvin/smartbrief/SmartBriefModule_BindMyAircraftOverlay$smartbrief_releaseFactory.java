/*
 * Supplies an AttachableOverlay for injection by taking a MyAircraftIconOverlay from the held
 * provider and passing it through SmartBriefModule.bindMyAircraftOverlay$smartbrief_release. get()
 * fetches the overlay and delegates to the static method, which guards the result against null.
 */
package com.dalrenex.marvin.smartbrief;

import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;
import com.dalrenex.marvin.map.osmdroid.overlays.MyAircraftIconOverlay;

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
public final class SmartBriefModule_BindMyAircraftOverlay$smartbrief_releaseFactory implements Factory<AttachableOverlay> {
  // Read on every get() call with no local caching, so whether one icon overlay is shared is
  // decided by the provider.
  private final Provider<MyAircraftIconOverlay> myAircraftIconOverlayProvider;

  public SmartBriefModule_BindMyAircraftOverlay$smartbrief_releaseFactory(
      Provider<MyAircraftIconOverlay> myAircraftIconOverlayProvider) {
    this.myAircraftIconOverlayProvider = myAircraftIconOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return bindMyAircraftOverlay$smartbrief_release(myAircraftIconOverlayProvider.get());
  }

  public static SmartBriefModule_BindMyAircraftOverlay$smartbrief_releaseFactory create(
      Provider<MyAircraftIconOverlay> myAircraftIconOverlayProvider) {
    return new SmartBriefModule_BindMyAircraftOverlay$smartbrief_releaseFactory(myAircraftIconOverlayProvider);
  }

  public static AttachableOverlay bindMyAircraftOverlay$smartbrief_release(
      MyAircraftIconOverlay myAircraftIconOverlay) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of letting it reach the caller.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.bindMyAircraftOverlay$smartbrief_release(myAircraftIconOverlay));
  }
}
