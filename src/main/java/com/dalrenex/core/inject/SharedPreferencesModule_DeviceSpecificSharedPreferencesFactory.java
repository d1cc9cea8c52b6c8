/*
 * Supplies the SharedPreferences that SharedPreferencesModule's deviceSpecificSharedPreferences
 * method opens for a Context. The Context-to-preferences path matches the other Context-based
 * factories here; only the module method called differs.
 */
package com.dalrenex.core.inject;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_DeviceSpecificSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  /**
   * Queried on each get(), so the Context in use is whatever this provider returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public SharedPreferencesModule_DeviceSpecificSharedPreferencesFactory(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return deviceSpecificSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferencesModule_DeviceSpecificSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_DeviceSpecificSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences deviceSpecificSharedPreferences(SharedPreferencesModule instance,
      Context context) {
    // The null check makes a missing result fail at once with a NullPointerException, not later at
    // the first read.
    return Preconditions.checkNotNullFromProvides(instance.deviceSpecificSharedPreferences(context));
  }
}
