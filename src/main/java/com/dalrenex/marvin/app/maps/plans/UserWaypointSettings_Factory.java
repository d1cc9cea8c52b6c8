/*
 * Builds UserWaypointSettings objects around the shared-preferences wrapper from its provider. get
 * fetches the preferences and hands them to newInstance, which always calls the constructor, so
 * every get call yields a new settings object.
 */
package com.dalrenex.marvin.app.maps.plans;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserWaypointSettings_Factory implements Factory<UserWaypointSettings> {
  private final Provider<KxSharedPreferences> prefsProvider;

  public UserWaypointSettings_Factory(Provider<KxSharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserWaypointSettings get() {
    return newInstance(prefsProvider.get());
  }

  public static UserWaypointSettings_Factory create(Provider<KxSharedPreferences> prefsProvider) {
    return new UserWaypointSettings_Factory(prefsProvider);
  }

  /**
   * Usable without a provider when the preferences object is already at hand.
   */
  public static UserWaypointSettings newInstance(KxSharedPreferences prefs) {
    return new UserWaypointSettings(prefs);
  }
}
