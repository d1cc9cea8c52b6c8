/*
 * Builds VelocityWeatherCredentials from three collaborators: a KxSharedPreferences store, an
 * OkHttpClient and a Moshi instance. get() resolves the providers in that order and hands the
 * results to newInstance, which calls the constructor with the same argument order.
 */
package com.dalrenex.marvin.velocityweather;

import com.dalrenex.marvin.rx.KxSharedPreferences;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class VelocityWeatherCredentials_Factory
    implements Factory<VelocityWeatherCredentials> {
  private final Provider<KxSharedPreferences> prefsProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public VelocityWeatherCredentials_Factory(Provider<KxSharedPreferences> prefsProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
    this.prefsProvider = prefsProvider;
    this.httpClientProvider = httpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public VelocityWeatherCredentials get() {
    // A new credentials object is built on every call. ApiRequestSigner_Factory and
    // VelocityWeatherManager_Factory each request one through their own providers, so whether they
    // share it depends on how those providers are bound.
    return newInstance(prefsProvider.get(), httpClientProvider.get(), moshiProvider.get());
  }

  public static VelocityWeatherCredentials_Factory create(
      Provider<KxSharedPreferences> prefsProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Moshi> moshiProvider) {
    return new VelocityWeatherCredentials_Factory(prefsProvider, httpClientProvider, moshiProvider);
  }

  public static VelocityWeatherCredentials newInstance(KxSharedPreferences prefs,
      OkHttpClient httpClient, Moshi moshi) {
    return new VelocityWeatherCredentials(prefs, httpClient, moshi);
  }
}
