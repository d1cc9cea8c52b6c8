/*
 * Supplies the SharedPreferences that SharedPreferencesModule's ersaDbSharedPreferences method
 * opens for a Context. Its output has the type the ErsaDbKx factory takes as input, so the two can
 * be chained.
 */
package com.dalrenex.core.inject;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_ErsaDbSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesModule_ErsaDbSharedPreferencesFactory(SharedPreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched on each call, and the module is invoked each time as well.
    return ersaDbSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferencesModule_ErsaDbSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_ErsaDbSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences ersaDbSharedPreferences(SharedPreferencesModule instance,
      Context context) {
    // Returns the module's preferences unchanged, or throws a NullPointerException if they are
    // null.
    return Preconditions.checkNotNullFromProvides(instance.ersaDbSharedPreferences(context));
  }
}
