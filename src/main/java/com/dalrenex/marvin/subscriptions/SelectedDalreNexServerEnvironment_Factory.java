package com.dalrenex.marvin.subscriptions;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new SelectedDalreNexServerEnvironment on each get(), reading the SharedPreferences
 * provider each time; any single shared instance must come from scoping outside this class.
 */
public final class SelectedDalreNexServerEnvironment_Factory implements Factory<SelectedDalreNexServerEnvironment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SelectedDalreNexServerEnvironment_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SelectedDalreNexServerEnvironment get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static SelectedDalreNexServerEnvironment_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SelectedDalreNexServerEnvironment_Factory(sharedPreferencesProvider);
  }

  public static SelectedDalreNexServerEnvironment newInstance(
      SharedPreferences sharedPreferences) {
    return new SelectedDalreNexServerEnvironment(sharedPreferences);
  }
}
