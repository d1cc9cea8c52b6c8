/*
 * Supplies the SharedPreferences built by SharedPreferencesModule's encryptedSharedPreferences
 * method for a Context. get() reads the Context and forwards it with the stored module to the
 * static helper, which returns the module's result after a null check.
 */
package com.dalrenex.core.inject;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_EncryptedSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesModule_EncryptedSharedPreferencesFactory(SharedPreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Every call reaches the module again. Reuse of a single preferences object depends on how
    // this factory is wrapped.
    return encryptedSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferencesModule_EncryptedSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_EncryptedSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences encryptedSharedPreferences(SharedPreferencesModule instance,
      Context context) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.encryptedSharedPreferences(context));
  }
}
