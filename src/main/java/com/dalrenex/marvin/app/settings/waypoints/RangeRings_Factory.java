/*
 * Supplies RangeRings to Dagger: each get() fetches a UserDatabase from the provider and passes it
 * to a new RangeRings, so every call yields a separate instance.
 */
package com.dalrenex.marvin.app.settings.waypoints;

import com.dalrenex.marvin.app.settings.user.UserDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RangeRings_Factory implements Factory<RangeRings> {
  private final Provider<UserDatabase> userDatabaseProvider;

  public RangeRings_Factory(Provider<UserDatabase> userDatabaseProvider) {
    this.userDatabaseProvider = userDatabaseProvider;
  }

  @Override
  public RangeRings get() {
    // The provider's scoping decides whether instances share one database.
    return newInstance(userDatabaseProvider.get());
  }

  public static RangeRings_Factory create(Provider<UserDatabase> userDatabaseProvider) {
    return new RangeRings_Factory(userDatabaseProvider);
  }

  public static RangeRings newInstance(UserDatabase userDatabase) {
    return new RangeRings(userDatabase);
  }
}
