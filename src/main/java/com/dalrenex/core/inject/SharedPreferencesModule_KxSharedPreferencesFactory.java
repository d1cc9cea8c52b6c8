/*
 * Wraps a SharedPreferences into the KxSharedPreferences from SharedPreferencesModule's
 * kxSharedPreferences method. It takes preferences as input rather than a Context, so it sits
 * after one of the Context-based factories in a chain.
 */
package com.dalrenex.core.inject;

import android.content.SharedPreferences;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_KxSharedPreferencesFactory implements Factory<KxSharedPreferences> {
  private final SharedPreferencesModule module;

  /**
   * Read once per get(). Whether successive calls see the same store depends on this provider.
   */
  private final Provider<SharedPreferences> prefsProvider;

  public SharedPreferencesModule_KxSharedPreferencesFactory(SharedPreferencesModule module,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public KxSharedPreferences get() {
    return kxSharedPreferences(module, prefsProvider.get());
  }

  public static SharedPreferencesModule_KxSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new SharedPreferencesModule_KxSharedPreferencesFactory(module, prefsProvider);
  }

  public static KxSharedPreferences kxSharedPreferences(SharedPreferencesModule instance,
      SharedPreferences prefs) {
    // Returns the module's wrapper after checking it is not null, and throws a
    // NullPointerException if it is.
    return Preconditions.checkNotNullFromProvides(instance.kxSharedPreferences(prefs));
  }
}
