/*
 * Supplies PreFlightCredentials by combining a KxSharedPreferences instance and a Moshi instance
 * taken from providers. Each get() asks both providers again and builds a new PreFlightCredentials
 * through newInstance. create is the static entry point a component uses to pass the providers in.
 */
package com.dalrenex.marvin.preflight;

import com.dalrenex.marvin.rx.KxSharedPreferences;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreFlightCredentials_Factory implements Factory<PreFlightCredentials> {
  private final Provider<KxSharedPreferences> prefsProvider;

  private final Provider<Moshi> moshiProvider;

  public PreFlightCredentials_Factory(Provider<KxSharedPreferences> prefsProvider,
                                      Provider<Moshi> moshiProvider) {
    this.prefsProvider = prefsProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PreFlightCredentials get() {
    return newInstance(prefsProvider.get(), moshiProvider.get());
  }

  public static PreFlightCredentials_Factory create(
          Provider<KxSharedPreferences> prefsProvider,
          Provider<Moshi> moshiProvider) {
    return new PreFlightCredentials_Factory(prefsProvider, moshiProvider);
  }

  public static PreFlightCredentials newInstance(KxSharedPreferences prefs, Moshi moshi) {
    // A fresh object is made on every call; nothing here caches it.
    return new PreFlightCredentials(prefs, moshi);
  }
}
