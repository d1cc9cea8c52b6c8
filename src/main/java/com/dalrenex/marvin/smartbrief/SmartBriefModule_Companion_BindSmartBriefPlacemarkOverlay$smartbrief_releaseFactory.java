/*
 * Builds a placemark AttachableOverlay from an Android Context, the SmartBriefSession and a set of
 * PlacemarkProvider instances, each drawn from its own provider. The three are passed to
 * bindSmartBriefPlacemarkOverlay$smartbrief_release on SmartBriefModule.Companion. get() pulls all
 * three inputs on each call and delegates to the static method, which rejects a null result.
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
public final class SmartBriefModule_Companion_BindSmartBriefPlacemarkOverlay$smartbrief_releaseFactory implements Factory<AttachableOverlay> {
  // None of the three providers is cached; each get() asks all of them again.
  private final Provider<Context> contextProvider;

  private final Provider<SmartBriefSession> smartBriefSessionProvider;

  // The set goes to the module method exactly as returned here, without copying or filtering in
  // this class.
  private final Provider<Set<PlacemarkProvider>> placemarkProvidersProvider;

  public SmartBriefModule_Companion_BindSmartBriefPlacemarkOverlay$smartbrief_releaseFactory(
      Provider<Context> contextProvider, Provider<SmartBriefSession> smartBriefSessionProvider,
      Provider<Set<PlacemarkProvider>> placemarkProvidersProvider) {
    this.contextProvider = contextProvider;
    this.smartBriefSessionProvider = smartBriefSessionProvider;
    this.placemarkProvidersProvider = placemarkProvidersProvider;
  }

  @Override
  public AttachableOverlay get() {
    // The arguments are evaluated left to right: context first, then session, then the placemark
    // set. If an earlier provider throws, the later ones are not called and no overlay is built.
    return bindSmartBriefPlacemarkOverlay$smartbrief_release(contextProvider.get(), smartBriefSessionProvider.get(), placemarkProvidersProvider.get());
  }

  public static SmartBriefModule_Companion_BindSmartBriefPlacemarkOverlay$smartbrief_releaseFactory create(
      Provider<Context> contextProvider, Provider<SmartBriefSession> smartBriefSessionProvider,
      Provider<Set<PlacemarkProvider>> placemarkProvidersProvider) {
    return new SmartBriefModule_Companion_BindSmartBriefPlacemarkOverlay$smartbrief_releaseFactory(contextProvider, smartBriefSessionProvider, placemarkProvidersProvider);
  }

  public static AttachableOverlay bindSmartBriefPlacemarkOverlay$smartbrief_release(Context context,
      SmartBriefSession smartBriefSession, Set<PlacemarkProvider> placemarkProviders) {
    // The call goes through the Companion object. checkNotNullFromProvides throws
    // NullPointerException if the result is null.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.Companion.bindSmartBriefPlacemarkOverlay$smartbrief_release(context, smartBriefSession, placemarkProviders));
  }
}
