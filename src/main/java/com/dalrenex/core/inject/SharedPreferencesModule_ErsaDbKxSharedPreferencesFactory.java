/*
 * Wraps a SharedPreferences into the KxSharedPreferences that SharedPreferencesModule's
 * ersaDbKxSharedPreferences method returns. get() takes the preferences from its provider and
 * passes them with the stored module to the static helper, which rejects a null result.
 */
package com.dalrenex.core.inject;

import android.content.SharedPreferences;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_ErsaDbKxSharedPreferencesFactory implements Factory<KxSharedPreferences> {
  private final SharedPreferencesModule module;

  /**
   * Same type the Context-based factories in this package return, so any of them can supply the
   * store being wrapped.
   */
  private final Provider<SharedPreferences> prefsProvider;

  public SharedPreferencesModule_ErsaDbKxSharedPreferencesFactory(SharedPreferencesModule module,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public KxSharedPreferences get() {
    return ersaDbKxSharedPreferences(module, prefsProvider.get());
  }

  public static SharedPreferencesModule_ErsaDbKxSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new SharedPreferencesModule_ErsaDbKxSharedPreferencesFactory(module, prefsProvider);
  }

  public static KxSharedPreferences ersaDbKxSharedPreferences(SharedPreferencesModule instance,
      SharedPreferences prefs) {
    // Throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.ersaDbKxSharedPreferences(prefs));
  }
}
