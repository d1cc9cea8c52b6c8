/*
 * Builds RenameCredentialsSharedPrefsMigration objects for Dagger from a single SharedPreferences
 * provider. get resolves the provider on each call, create wraps a provider in a new factory, and
 * newInstance constructs the migration directly from preferences the caller has already obtained.
 */
package com.dalrenex.marvin.migrations;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenameCredentialsSharedPrefsMigration_Factory implements Factory<RenameCredentialsSharedPrefsMigration> {
  private final Provider<SharedPreferences> credentialsPrefsProvider;

  public RenameCredentialsSharedPrefsMigration_Factory(
      Provider<SharedPreferences> credentialsPrefsProvider) {
    this.credentialsPrefsProvider = credentialsPrefsProvider;
  }

  @Override
  public RenameCredentialsSharedPrefsMigration get() {
    // Nothing is cached in the factory; each call asks the provider again, so whether the same
    // SharedPreferences instance comes back depends on that provider's binding.
    return new RenameCredentialsSharedPrefsMigration(credentialsPrefsProvider.get());
  }

  public static RenameCredentialsSharedPrefsMigration_Factory create(
      Provider<SharedPreferences> credentialsPrefsProvider) {
    return new RenameCredentialsSharedPrefsMigration_Factory(credentialsPrefsProvider);
  }

  /** Proxies {@link RenameCredentialsSharedPrefsMigration#RenameCredentialsSharedPrefsMigration}. */
  public static RenameCredentialsSharedPrefsMigration newInstance(
      SharedPreferences credentialsPrefs) {
    return new RenameCredentialsSharedPrefsMigration(credentialsPrefs);
  }
}
