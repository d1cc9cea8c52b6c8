/*
 * Builds NaipsCredentials for Dagger. get asks each provider for a Bus and a SharedPreferences on
 * every call and passes them, in that order, to the constructor through newInstance. Nothing is
 * cached here, so whether instances are shared depends on the component's scoping.
 */
package com.dalrenex.marvin.naips;

import android.content.SharedPreferences;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NaipsCredentials_Factory implements Factory<NaipsCredentials> {
  private final Provider<Bus> busProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NaipsCredentials_Factory(Provider<Bus> busProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.busProvider = busProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NaipsCredentials get() {
    return newInstance(busProvider.get(), sharedPreferencesProvider.get());
  }

  public static NaipsCredentials_Factory create(Provider<Bus> busProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NaipsCredentials_Factory(busProvider, sharedPreferencesProvider);
  }

  public static NaipsCredentials newInstance(Bus bus, SharedPreferences prefs) {
    return new NaipsCredentials(bus, prefs);
  }
}
