/*
 * Supplies the SharedPreferences returned by SharedPreferencesModule's
 * credentialsSharedPreferences method for a given Context. get() reads the Context from its
 * provider and passes it, with the stored module, to the static helper. Code that already holds a
 * module and Context can call that helper directly.
 */
package com.dalrenex.core.inject;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_CredentialsSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesModule_CredentialsSharedPreferencesFactory(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return credentialsSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferencesModule_CredentialsSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_CredentialsSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences credentialsSharedPreferences(SharedPreferencesModule instance,
      Context context) {
    // Throws a NullPointerException instead of returning null if the module method gives null.
    return Preconditions.checkNotNullFromProvides(instance.credentialsSharedPreferences(context));
  }
}
