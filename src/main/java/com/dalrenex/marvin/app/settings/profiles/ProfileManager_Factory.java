/*
 * Builds ProfileManager objects from three providers. get() fetches the user database, the set of
 * default profile generators and the shared-preferences wrapper, then passes them to newInstance,
 * which calls the constructor. Because newInstance uses new each time, every get() returns a fresh
 * ProfileManager.
 */
package com.dalrenex.marvin.app.settings.profiles;

import com.dalrenex.marvin.app.settings.user.UserDatabase;
import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class ProfileManager_Factory implements Factory<ProfileManager> {

  private final Provider<UserDatabase> userDatabaseProvider;
  private final Provider<Set<DefaultProfileGenerator>> profileGeneratorsProvider;
  private final Provider<KxSharedPreferences> prefsProvider;

  public ProfileManager_Factory(Provider<UserDatabase> userDatabaseProvider, Provider<Set<DefaultProfileGenerator>> profileGeneratorsProvider, Provider<KxSharedPreferences> prefsProvider) {
    this.userDatabaseProvider = userDatabaseProvider;
    this.profileGeneratorsProvider = profileGeneratorsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ProfileManager get() {
      return newInstance(userDatabaseProvider.get(), profileGeneratorsProvider.get(), prefsProvider.get());
  }

  public static ProfileManager_Factory create(Provider<UserDatabase> userDatabaseProvider, Provider<Set<DefaultProfileGenerator>> profileGeneratorsProvider, Provider<KxSharedPreferences> prefsProvider) {
      return new ProfileManager_Factory(userDatabaseProvider, profileGeneratorsProvider, prefsProvider);
  }

  /**
   * Static entry for callers that already hold the three values; it calls the constructor with no
   * provider lookups.
   */
  public static ProfileManager newInstance(UserDatabase userDatabase, Set<DefaultProfileGenerator> profileGenerators, KxSharedPreferences prefs) {
      return new ProfileManager(userDatabase, profileGenerators, prefs);
  }
}
