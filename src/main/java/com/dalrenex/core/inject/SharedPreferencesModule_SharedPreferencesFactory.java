/*
 * Supplies the SharedPreferences that SharedPreferencesModule's sharedPreferences method opens for
 * a Context. get() reads the Context and calls the static helper with the stored module. The
 * helper rejects a null result.
 */
package com.dalrenex.core.inject;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesModule_SharedPreferencesFactory(SharedPreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each call fetches the Context and invokes the module again, so nothing is cached here.
    return sharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferencesModule_SharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences sharedPreferences(SharedPreferencesModule instance,
      Context context) {
    // Throws a NullPointerException instead of returning null if the module method gives null.
    return Preconditions.checkNotNullFromProvides(instance.sharedPreferences(context));
  }
}
