/*
 * Wraps a SharedPreferences into the KxSharedPreferences produced by SharedPreferencesModule's
 * kxCredentialsSharedPreferences method. get() fetches the preferences from the provider, then
 * defers to the static helper, which calls the module and checks the result for null.
 */
package com.dalrenex.core.inject;

import android.content.SharedPreferences;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_KxCredentialsSharedPreferencesFactory implements Factory<KxSharedPreferences> {
  private final SharedPreferencesModule module;

  /**
   * Input store for the wrapper. Its type matches the output of the Context-based factories here,
   * such as the credentials one, so their results can be passed in.
   */
  private final Provider<SharedPreferences> prefsProvider;

  public SharedPreferencesModule_KxCredentialsSharedPreferencesFactory(
      SharedPreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public KxSharedPreferences get() {
    return kxCredentialsSharedPreferences(module, prefsProvider.get());
  }

  public static SharedPreferencesModule_KxCredentialsSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new SharedPreferencesModule_KxCredentialsSharedPreferencesFactory(module, prefsProvider);
  }

  public static KxSharedPreferences kxCredentialsSharedPreferences(SharedPreferencesModule instance,
      SharedPreferences prefs) {
    // A null module result raises a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.kxCredentialsSharedPreferences(prefs));
  }
}
