/*
 * Creates UserPlans objects from four dependencies: a Context, an ErsaDBManager, a ProfileManager
 * and a Moshi instance. get() pulls one value from each provider at call time, in that order, and
 * forwards them to newInstance, which constructs a new UserPlans every time. The factory keeps no
 * state apart from its providers.
 */
package com.dalrenex.marvin.app.settings.plans;

import android.content.Context;

import com.dalrenex.marvin.app.settings.profiles.ProfileManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPlans_Factory implements Factory<UserPlans> {
  private final Provider<Context> contextProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<Moshi> moshiProvider;

  public UserPlans_Factory(Provider<Context> contextProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public UserPlans get() {
    // The arguments go in the same order as the UserPlans constructor: context, database manager,
    // profile manager, Moshi.
    return newInstance(contextProvider.get(), ersaDBManagerProvider.get(), profileManagerProvider.get(), moshiProvider.get());
  }

  public static UserPlans_Factory create(Provider<Context> contextProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider, Provider<ProfileManager> profileManagerProvider,
      Provider<Moshi> moshiProvider) {
    return new UserPlans_Factory(contextProvider, ersaDBManagerProvider, profileManagerProvider, moshiProvider);
  }

  /**
   * Usable directly when the dependencies are already in hand, without going through the
   * providers.
   */
  public static UserPlans newInstance(Context context, ErsaDBManager ersaDBManager,
      ProfileManager profileManager, Moshi moshi) {
    return new UserPlans(context, ersaDBManager, profileManager, moshi);
  }
}
