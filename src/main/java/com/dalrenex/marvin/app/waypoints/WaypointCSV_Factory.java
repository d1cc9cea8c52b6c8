/*
 * Builds WaypointCSV objects from a provider for the user waypoint store and one for Android's
 * ContentResolver. get resolves both providers on each call and passes the results to newInstance,
 * which calls the constructor.
 */
package com.dalrenex.marvin.app.waypoints;

import android.content.ContentResolver;

import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaypointCSV_Factory implements Factory<WaypointCSV> {
  private final Provider<UserWaypoints> userWaypointsProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public WaypointCSV_Factory(Provider<UserWaypoints> userWaypointsProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.userWaypointsProvider = userWaypointsProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public WaypointCSV get() {
    // Each call builds a new WaypointCSV; any sharing of one object has to come from a scoped
    // wrapper around this factory.
    return newInstance(userWaypointsProvider.get(), contentResolverProvider.get());
  }

  public static WaypointCSV_Factory create(Provider<UserWaypoints> userWaypointsProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new WaypointCSV_Factory(userWaypointsProvider, contentResolverProvider);
  }

  public static WaypointCSV newInstance(UserWaypoints userWaypoints,
      ContentResolver contentResolver) {
    // Argument order matches the WaypointCSV constructor: waypoint store first, then the resolver.
    return new WaypointCSV(userWaypoints, contentResolver);
  }
}
