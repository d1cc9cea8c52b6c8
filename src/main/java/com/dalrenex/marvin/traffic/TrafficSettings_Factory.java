/*
 * Builds TrafficSettings from a KxSharedPreferences taken from the held provider. get() constructs
 * a new instance on each call, while newInstance lets a caller that already has the preferences
 * construct one directly.
 */
package com.dalrenex.marvin.traffic;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrafficSettings_Factory implements Factory {
  private final Provider prefsProvider;

  public TrafficSettings_Factory(Provider prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public TrafficSettings get() {
    return newInstance((KxSharedPreferences) prefsProvider.get());
  }

  public static TrafficSettings_Factory create(Provider prefsProvider) {
    return new TrafficSettings_Factory(prefsProvider);
  }

  public static TrafficSettings newInstance(KxSharedPreferences prefs) {
    return new TrafficSettings(prefs);
  }
}
