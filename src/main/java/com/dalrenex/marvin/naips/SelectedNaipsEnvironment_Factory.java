/*
 * Dagger Factory for SelectedNaipsEnvironment. Each call to get() pulls a SharedPreferences from
 * the provider and builds a new instance, so this factory caches nothing. The static create and
 * newInstance methods give the same two steps without an instance.
 */
package com.dalrenex.marvin.naips;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectedNaipsEnvironment_Factory implements Factory<SelectedNaipsEnvironment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SelectedNaipsEnvironment_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SelectedNaipsEnvironment get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static SelectedNaipsEnvironment_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SelectedNaipsEnvironment_Factory(sharedPreferencesProvider);
  }

  public static SelectedNaipsEnvironment newInstance(SharedPreferences sharedPreferences) {
    return new SelectedNaipsEnvironment(sharedPreferences);
  }
}
