/*
 * Builds AppVersionUpdateChecker objects from three providers: a Context, a Moshi instance and
 * KxSharedPreferences. get() asks each provider for a value on every call and hands them to
 * newInstance, so the factory holds no checker of its own. create wraps the providers in a new
 * factory, and newInstance takes ready values without any providers.
 */
package com.dalrenex.marvin.launch;

import android.content.Context;

import com.dalrenex.marvin.rx.KxSharedPreferences;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppVersionUpdateChecker_Factory implements Factory<AppVersionUpdateChecker> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<KxSharedPreferences> prefsProvider;

  public AppVersionUpdateChecker_Factory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider, Provider<KxSharedPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AppVersionUpdateChecker get() {
    // The providers are read in constructor argument order: context, then Moshi, then preferences.
    return newInstance(contextProvider.get(), moshiProvider.get(), prefsProvider.get());
  }

  public static AppVersionUpdateChecker_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider, Provider<KxSharedPreferences> prefsProvider) {
    return new AppVersionUpdateChecker_Factory(contextProvider, moshiProvider, prefsProvider);
  }

  public static AppVersionUpdateChecker newInstance(Context context, Moshi moshi,
      KxSharedPreferences prefs) {
    return new AppVersionUpdateChecker(context, moshi, prefs);
  }
}
