/*
 * Builds a HudSettings from a Context and a SharedPreferences. Both are taken from providers on
 * each get call and passed through newInstance to the HudSettings constructor. create keeps the
 * two providers for that use.
 */
package com.dalrenex.marvin.app.maps.hud;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HudSettings_Factory implements Factory<HudSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HudSettings_Factory(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public HudSettings get() {
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static HudSettings_Factory create(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HudSettings_Factory(contextProvider, sharedPreferencesProvider);
  }

  /**
   * Can be called directly with a Context and SharedPreferences already in hand, without going
   * through the providers.
   */
  public static HudSettings newInstance(Context context, SharedPreferences sharedPreferences) {
    return new HudSettings(context, sharedPreferences);
  }
}
