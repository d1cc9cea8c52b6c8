/*
 * Supplies a PlacemarkProvider for injection by taking a SmartBriefWaypointPlacemarkProvider from
 * the held provider and passing it through
 * SmartBriefModule.bindSmartBriefWaypointPlacemarkProvider$smartbrief_release. get() fetches the
 * input and delegates to the static method, which adds the null check. The result is typed as the
 * PlacemarkProvider interface, not as the concrete waypoint class.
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
public final class SmartBriefModule_BindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseFactory implements Factory<PlacemarkProvider> {
  // Despite its name, this field is a Provider of the waypoint class, not the placemark provider
  // itself; it is asked again on each get() call.
  private final Provider<SmartBriefWaypointPlacemarkProvider> waypointPlacemarkProvider;

  public SmartBriefModule_BindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseFactory(
      Provider<SmartBriefWaypointPlacemarkProvider> waypointPlacemarkProvider) {
    this.waypointPlacemarkProvider = waypointPlacemarkProvider;
  }

  @Override
  public PlacemarkProvider get() {
    return bindSmartBriefWaypointPlacemarkProvider$smartbrief_release(waypointPlacemarkProvider.get());
  }

  public static SmartBriefModule_BindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseFactory create(
      Provider<SmartBriefWaypointPlacemarkProvider> waypointPlacemarkProvider) {
    return new SmartBriefModule_BindSmartBriefWaypointPlacemarkProvider$smartbrief_releaseFactory(waypointPlacemarkProvider);
  }

  public static PlacemarkProvider bindSmartBriefWaypointPlacemarkProvider$smartbrief_release(
      SmartBriefWaypointPlacemarkProvider waypointPlacemarkProvider) {
    // Throws NullPointerException through checkNotNullFromProvides when the module method returns
    // null.
    return Preconditions.checkNotNullFromProvides(SmartBriefModule.bindSmartBriefWaypointPlacemarkProvider$smartbrief_release(waypointPlacemarkProvider));
  }
}
