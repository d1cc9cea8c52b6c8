/*
 * Dagger factory that builds a SelectedDatabaseEnvironment from a Context and a SharedPreferences,
 * each pulled from its own Provider at the moment get() is called.
 */
package com.dalrenex.marvin.ersadb;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectedDatabaseEnvironment_Factory implements Factory<SelectedDatabaseEnvironment> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public SelectedDatabaseEnvironment_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SelectedDatabaseEnvironment get() {
    // Both providers are queried on every call, and newInstance constructs a new object each time,
    // so get() never hands back an earlier instance.
    return newInstance(contextProvider.get(), prefsProvider.get());
  }

  public static SelectedDatabaseEnvironment_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new SelectedDatabaseEnvironment_Factory(contextProvider, prefsProvider);
  }

  /**
   * Lets callers build the object directly with arguments already in hand, bypassing the
   * providers.
   */
  public static SelectedDatabaseEnvironment newInstance(Context context,
      SharedPreferences prefs) {
    return new SelectedDatabaseEnvironment(context, prefs);
  }
}
