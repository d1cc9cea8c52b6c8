/*
 * Supplies an AttachableOverlay for injection by taking a MyAircraftIconOverlay from the held
 * provider and passing it to bindMyAircraftOverlay$smartbrief_release on
 * SmartBriefModule.Companion. get() fetches the overlay and delegates to the static method, which
 * rejects a null result.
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
public final class SmartBriefModule_Companion_BindMyAircraftOverlay$smartbrief_releaseFactory implements Factory<AttachableOverlay> {
  // Read again on each get() call; whether the same icon overlay comes back each time is up to the
  // provider.
  private final Provider<MyAircraftIconOverlay> myAircraftIconOverlayProvider;

  public SmartBriefModule_Companion_BindMyAircraftOverlay$smartbrief_releaseFactory(
      Provider<MyAircraftIconOverlay> myAircraftIconOverlayProvider) {
    this.myAircraftIconOverlayProvider = myAircraftIconOverlayProvider;
  }

  @Override
  public AttachableOverlay get() {
    return bindMyAircraftOverlay$smartbrief_release(myAircraftIconOverlayProvider.get());
  }

  public static SmartBriefModule_Companion_BindMyAircraftOverlay$smartbrief_releaseFactory create(
      Provider<MyAircraftIconOverlay> myAircraftIconOverlayProvider) {
    return new SmartBriefModule_Companion_BindMyAircraftOverlay$smartbrief_releaseFactory(myAircraftIconOverlayProvider);
  }

  public static AttachableOverlay bindMyAircraftOverlay$smartbrief_release(
      MyAircraftIconOverlay myAircraftIconOverlay) {
    // The call goes through the Companion object. checkNotNullFromProvides throws
    // NullPointerException if the result is null.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.Companion.bindMyAircraftOverlay$smartbrief_release(myAircraftIconOverlay));
  }
}
