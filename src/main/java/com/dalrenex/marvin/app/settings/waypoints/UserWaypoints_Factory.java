/*
 * Supplies UserWaypoints to Dagger by fetching a Context and a Moshi from their providers on each
 * get() call and passing both to a new UserWaypoints.
 */
package com.dalrenex.marvin.app.settings.waypoints;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserWaypoints_Factory implements Factory<UserWaypoints> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public UserWaypoints_Factory(Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public UserWaypoints get() {
    // Providers are read only here, not in the constructor, so creating the factory performs no
    // lookup.
    return newInstance(contextProvider.get(), moshiProvider.get());
  }

  public static UserWaypoints_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new UserWaypoints_Factory(contextProvider, moshiProvider);
  }

  public static UserWaypoints newInstance(Context context, Moshi moshi) {
    return new UserWaypoints(context, moshi);
  }
}
