/*
 * Wraps a SharedPreferences into the KxSharedPreferences returned by SharedPreferencesModule's
 * kxDeviceSpecificSharedPreferences method. get() fetches the preferences, then calls the static
 * helper with the stored module. Code holding both values can call the helper without a factory
 * instance.
 */
package com.dalrenex.core.inject;

import android.content.SharedPreferences;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_KxDeviceSpecificSharedPreferencesFactory implements Factory<KxSharedPreferences> {
  private final SharedPreferencesModule module;

  /**
   * Same type the device-specific factory outputs, so that factory can feed this one.
   */
  private final Provider<SharedPreferences> prefsProvider;

  public SharedPreferencesModule_KxDeviceSpecificSharedPreferencesFactory(
      SharedPreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public KxSharedPreferences get() {
    // The provider and the module are both called again on every invocation.
    return kxDeviceSpecificSharedPreferences(module, prefsProvider.get());
  }

  public static SharedPreferencesModule_KxDeviceSpecificSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new SharedPreferencesModule_KxDeviceSpecificSharedPreferencesFactory(module, prefsProvider);
  }

  public static KxSharedPreferences kxDeviceSpecificSharedPreferences(SharedPreferencesModule instance,
      SharedPreferences prefs) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.kxDeviceSpecificSharedPreferences(prefs));
  }
}
