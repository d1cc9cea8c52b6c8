/*
 * Produces MyAircraftSettings for Dagger by resolving a Context and a KxSharedPreferences from its
 * providers and passing both to the constructor.
 */
package com.dalrenex.marvin.sensor;

import android.content.Context;

import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAircraftSettings_Factory implements Factory<MyAircraftSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<KxSharedPreferences> prefsProvider;

  public MyAircraftSettings_Factory(Provider<Context> contextProvider,
      Provider<KxSharedPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MyAircraftSettings get() {
    // Each call resolves both providers afresh and returns a new MyAircraftSettings; create builds
    // the factory itself, and newInstance skips the providers when the values are already at hand.
    return newInstance(contextProvider.get(), prefsProvider.get());
  }

  public static MyAircraftSettings_Factory create(Provider<Context> contextProvider,
      Provider<KxSharedPreferences> prefsProvider) {
    return new MyAircraftSettings_Factory(contextProvider, prefsProvider);
  }

  public static MyAircraftSettings newInstance(Context context,
      KxSharedPreferences prefs) {
    return new MyAircraftSettings(context, prefs);
  }
}
