/*
 * Supplies AppMigrations instances to Dagger. The factory keeps three providers, and each get call
 * resolves them in order (the application, an integer-keyed map of migration providers, and shared
 * preferences) and passes them to the AppMigrations constructor. The static create method wraps
 * existing providers in a new factory. newInstance bypasses providers and constructs directly from
 * values the caller already holds.
 */
package com.dalrenex.marvin.migrations;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class AppMigrations_Factory implements Factory<AppMigrations> {
  private final Provider<Application> applicationProvider;

  /**
   * The map values are providers themselves, so AppMigrations receives one provider per integer
   * key rather than already-built Migration objects.
   */
  private final Provider<Map<Integer, Provider<Migration>>> migrationsProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  public AppMigrations_Factory(Provider<Application> applicationProvider,
      Provider<Map<Integer, Provider<Migration>>> migrationsProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    this.applicationProvider = applicationProvider;
    this.migrationsProvider = migrationsProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public AppMigrations get() {
    // Every get call asks each provider again and keeps nothing, so whether the same application,
    // map or preferences come back depends on how those providers are bound.
    return new AppMigrations(applicationProvider.get(), migrationsProvider.get(), sharedPrefsProvider.get());
  }

  public static AppMigrations_Factory create(
      Provider<Application> applicationProvider,
      Provider<Map<Integer, Provider<Migration>>> migrationsProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new AppMigrations_Factory(applicationProvider, migrationsProvider, sharedPrefsProvider);
  }

  /** Proxies {@link AppMigrations#AppMigrations}. */
  public static AppMigrations newInstance(Application application,
      Map<Integer, Provider<Migration>> migrations, SharedPreferences sharedPrefs) {
    return new AppMigrations(application, migrations, sharedPrefs);
  }
}
