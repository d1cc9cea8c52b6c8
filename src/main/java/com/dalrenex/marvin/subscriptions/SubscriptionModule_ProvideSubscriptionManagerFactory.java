/*
 * Builds a SubscriptionManager for Dagger from six dependencies, each held as a Provider and
 * resolved only when get() runs. get() takes one value from every provider and passes them to the
 * static provideSubscriptionManager, which forwards them in the same order to SubscriptionModule
 * and rejects a null result. The constructor and create() are two equivalent ways to wire the
 * providers.
 */
package com.dalrenex.marvin.subscriptions;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SubscriptionModule_ProvideSubscriptionManagerFactory implements Factory<SubscriptionManager> {
  /**
   * Both preference providers have the type SharedPreferences, so only argument position separates
   * smallPrefs from encryptedPrefs; swapping them in a call still compiles but hands the module
   * the wrong store.
   */
  private final Provider<SharedPreferences> smallPrefsProvider;

  private final Provider<SharedPreferences> encryptedPrefsProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Identifiers> identifiersProvider;

  private final Provider<SelectedDalreNexServerEnvironment> serverEnvironmentProvider;

  public SubscriptionModule_ProvideSubscriptionManagerFactory(
      Provider<SharedPreferences> smallPrefsProvider,
      Provider<SharedPreferences> encryptedPrefsProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider,
      Provider<Identifiers> identifiersProvider,
      Provider<SelectedDalreNexServerEnvironment> serverEnvironmentProvider) {
    this.smallPrefsProvider = smallPrefsProvider;
    this.encryptedPrefsProvider = encryptedPrefsProvider;
    this.httpClientProvider = httpClientProvider;
    this.moshiProvider = moshiProvider;
    this.identifiersProvider = identifiersProvider;
    this.serverEnvironmentProvider = serverEnvironmentProvider;
  }

  @Override
  public SubscriptionManager get() {
    // Each call asks every provider afresh, so whether repeated calls share dependencies or return
    // the same manager depends on how those providers are scoped, not on this factory.
    return provideSubscriptionManager(smallPrefsProvider.get(), encryptedPrefsProvider.get(), httpClientProvider.get(), moshiProvider.get(), identifiersProvider.get(), serverEnvironmentProvider.get());
  }

  public static SubscriptionModule_ProvideSubscriptionManagerFactory create(
      Provider<SharedPreferences> smallPrefsProvider,
      Provider<SharedPreferences> encryptedPrefsProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider,
      Provider<Identifiers> identifiersProvider,
      Provider<SelectedDalreNexServerEnvironment> serverEnvironmentProvider) {
    return new SubscriptionModule_ProvideSubscriptionManagerFactory(smallPrefsProvider, encryptedPrefsProvider, httpClientProvider, moshiProvider, identifiersProvider, serverEnvironmentProvider);
  }

  public static SubscriptionManager provideSubscriptionManager(SharedPreferences smallPrefs,
      SharedPreferences encryptedPrefs, OkHttpClient httpClient, Moshi moshi,
      Identifiers identifiers, SelectedDalreNexServerEnvironment serverEnvironment) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.provideSubscriptionManager(smallPrefs, encryptedPrefs, httpClient, moshi, identifiers, serverEnvironment));
  }
}
