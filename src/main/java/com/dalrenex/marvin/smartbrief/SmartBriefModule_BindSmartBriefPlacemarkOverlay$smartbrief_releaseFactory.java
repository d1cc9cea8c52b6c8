/*
 * Builds an AttachableOverlay for placemarks by gathering an Android Context, the
 * SmartBriefSession and a set of PlacemarkProvider instances from three providers. It hands them
 * to SmartBriefModule.bindSmartBriefPlacemarkOverlay$smartbrief_release. get() pulls the three
 * inputs on each call and delegates to the static method, which rejects a null result.
 */
package com.dalrenex.marvin.smartbrief;

import android.content.Context;

import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay;
import com.dalrenex.marvin.map.placemark.PlacemarkProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SmartBriefModule_BindSmartBriefPlacemarkOverlay$smartbrief_releaseFactory implements Factory<AttachableOverlay> {
  // Each of the three providers is asked once per get() call, and no value is kept between calls.
  private final Provider<Context> contextProvider;

  private final Provider<SmartBriefSession> smartBriefSessionProvider;

  // The set is passed to the module method exactly as this provider returns it; it is neither
  // copied nor filtered here.
  private final Provider<Set<PlacemarkProvider>> placemarkProvidersProvider;

  public SmartBriefModule_BindSmartBriefPlacemarkOverlay$smartbrief_releaseFactory(
      Provider<Context> contextProvider, Provider<SmartBriefSession> smartBriefSessionProvider,
      Provider<Set<PlacemarkProvider>> placemarkProvidersProvider) {
    this.contextProvider = contextProvider;
    this.smartBriefSessionProvider = smartBriefSessionProvider;
    this.placemarkProvidersProvider = placemarkProvidersProvider;
  }

  @Override
  public AttachableOverlay get() {
    // Java evaluates the arguments left to right, so the context is fetched first, then the
    // session, then the placemark set. An exception from an earlier provider skips the later ones.
    return bindSmartBriefPlacemarkOverlay$smartbrief_release(contextProvider.get(), smartBriefSessionProvider.get(), placemarkProvidersProvider.get());
  }

  public static SmartBriefModule_BindSmartBriefPlacemarkOverlay$smartbrief_releaseFactory create(
      Provider<Context> contextProvider, Provider<SmartBriefSession> smartBriefSessionProvider,
      Provider<Set<PlacemarkProvider>> placemarkProvidersProvider) {
    return new SmartBriefModule_BindSmartBriefPlacemarkOverlay$smartbrief_releaseFactory(contextProvider, smartBriefSessionProvider, placemarkProvidersProvider);
  }

  public static AttachableOverlay bindSmartBriefPlacemarkOverlay$smartbrief_release(Context context,
      SmartBriefSession smartBriefSession, Set<PlacemarkProvider> placemarkProviders) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.bindSmartBriefPlacemarkOverlay$smartbrief_release(context, smartBriefSession, placemarkProviders));
  }
}
