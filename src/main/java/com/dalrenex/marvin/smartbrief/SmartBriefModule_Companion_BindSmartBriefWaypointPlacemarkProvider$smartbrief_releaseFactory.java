/*
 * Supplies a PlacemarkProvider for injection by taking a SmartBriefWaypointPlacemarkProvider from
 * the held provider and passing it to bindSmartBriefWaypointPlacemarkProvider$smartbrief_release
 * on SmartBriefModule.Companion. get() fetches the input and delegates to the static method, which
 * adds the null check. Callers see only the PlacemarkProvider interface.
 */
package com.dalrenex.marvin.smartbrief;

import com.dalrenex.marvin.map.placemark.PlacemarkProvider;
import com.dalrenex.marvin.smartbrief.placemark.SmartBriefWaypointPlacemarkProvider;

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
public final class SmartBriefModule_Companion_BindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseFactory implements Factory<PlacemarkProvider> {
  // This field is a Provider of the concrete waypoint class, despite its name, and it is asked
  // again on each get() call.
  private final Provider<SmartBriefWaypointPlacemarkProvider> waypointPlacemarkProvider;

  public SmartBriefModule_Companion_BindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseFactory(
      Provider<SmartBriefWaypointPlacemarkProvider> waypointPlacemarkProvider) {
    this.waypointPlacemarkProvider = waypointPlacemarkProvider;
  }

  @Override
  public PlacemarkProvider get() {
    return bindSmartBriefWaypointPlacemarkProvider$smartbrief_release(waypointPlacemarkProvider.get());
  }

  public static SmartBriefModule_Companion_BindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseFactory create(
      Provider<SmartBriefWaypointPlacemarkProvider> waypointPlacemarkProvider) {
    return new SmartBriefModule_Companion_BindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseFactory(waypointPlacemarkProvider);
  }

  public static PlacemarkProvider bindSmartBriefWaypointPlacemarkProvider$smartbrief_release(
      SmartBriefWaypointPlacemarkProvider waypointPlacemarkProvider) {
    // The module method is reached through the Companion object. A null return makes
    // checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.Companion.bindSmartBriefWaypointPlacemarkProvider$smartbrief_release(waypointPlacemarkProvider));
  }
}
