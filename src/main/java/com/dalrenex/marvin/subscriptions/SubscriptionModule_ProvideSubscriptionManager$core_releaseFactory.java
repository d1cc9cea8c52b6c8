/*
 * Produces the SubscriptionManager by calling the provide method on the SubscriptionModule
 * instance it keeps. get() takes one value from each of six providers: small prefs, encrypted
 * prefs, OkHttpClient, Moshi, Identifiers and server environment. It passes them in that order to
 * the module. The module's result is checked, and a null throws instead of being returned, so
 * callers of get() never receive null.
 */
package com.dalrenex.marvin.subscriptions;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SubscriptionModule_ProvideSubscriptionManager$core_releaseFactory implements Factory<SubscriptionManager> {
  /**
   * The module is kept as an object because its provide method is an instance method, not a static
   * one.
   */
  private final SubscriptionModule module;

  /**
   * This provider and the next both have the SharedPreferences type, so only their position tells
   * small prefs from encrypted prefs. Swapping them in the constructor or in create still
   * compiles.
   */
  private final Provider<SharedPreferences> smallPrefsProvider;

  private final Provider<SharedPreferences> encryptedPrefsProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Identifiers> identifiersProvider;

  private final Provider<SelectedDalreNexServerEnvironment> serverEnvironmentProvider;

  public SubscriptionModule_ProvideSubscriptionManager$core_releaseFactory(
      SubscriptionModule module, Provider<SharedPreferences> smallPrefsProvider,
      Provider<SharedPreferences> encryptedPrefsProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider,
      Provider<Identifiers> identifiersProvider,
      Provider<SelectedDalreNexServerEnvironment> serverEnvironmentProvider) {
    this.module = module;
    this.smallPrefsProvider = smallPrefsProvider;
    this.encryptedPrefsProvider = encryptedPrefsProvider;
    this.httpClientProvider = httpClientProvider;
    this.moshiProvider = moshiProvider;
    this.identifiersProvider = identifiersProvider;
    this.serverEnvironmentProvider = serverEnvironmentProvider;
  }

  @Override
  public SubscriptionManager get() {
    // Every call asks all six providers again, so a new or shared manager depends on the scope of
    // this factory's user.
    return provideSubscriptionManager$core_release(module, smallPrefsProvider.get(), encryptedPrefsProvider.get(), httpClientProvider.get(), moshiProvider.get(), identifiersProvider.get(), serverEnvironmentProvider.get());
  }

  public static SubscriptionModule_ProvideSubscriptionManager$core_releaseFactory create(
      SubscriptionModule module, Provider<SharedPreferences> smallPrefsProvider,
      Provider<SharedPreferences> encryptedPrefsProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider,
      Provider<Identifiers> identifiersProvider,
      Provider<SelectedDalreNexServerEnvironment> serverEnvironmentProvider) {
    return new SubscriptionModule_ProvideSubscriptionManager$core_releaseFactory(module, smallPrefsProvider, encryptedPrefsProvider, httpClientProvider, moshiProvider, identifiersProvider, serverEnvironmentProvider);
  }

  /**
   * Static form for use without a factory, with the same null check on the module's result.
   */
  public static SubscriptionManager provideSubscriptionManager$core_release(
      SubscriptionModule instance, SharedPreferences smallPrefs, SharedPreferences encryptedPrefs,
      OkHttpClient httpClient, Moshi moshi, Identifiers identifiers,
      SelectedDalreNexServerEnvironment serverEnvironment) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionManager$core_release(smallPrefs, encryptedPrefs, httpClient, moshi, identifiers, serverEnvironment));
  }
}
