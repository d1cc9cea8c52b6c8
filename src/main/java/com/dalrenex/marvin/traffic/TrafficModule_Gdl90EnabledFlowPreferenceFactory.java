/*
 * Supplies the GDL90-enabled Preference by passing SharedPreferences from the provider to the
 * module method of the same name. The module instance is fixed at construction and reused on every
 * get().
 */
package com.dalrenex.marvin.traffic;

import android.content.SharedPreferences;

import com.tfcporciuncula.flow.Preference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrafficModule_Gdl90EnabledFlowPreferenceFactory implements Factory {
  private final TrafficModule module;

  private final Provider prefsProvider;

  public TrafficModule_Gdl90EnabledFlowPreferenceFactory(TrafficModule module,
      Provider prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference get() {
    return gdl90EnabledFlowPreference(module, (SharedPreferences) prefsProvider.get());
  }

  public static TrafficModule_Gdl90EnabledFlowPreferenceFactory create(TrafficModule module,
      Provider prefsProvider) {
    return new TrafficModule_Gdl90EnabledFlowPreferenceFactory(module, prefsProvider);
  }

  public static Preference gdl90EnabledFlowPreference(TrafficModule instance,
      SharedPreferences prefs) {
    // checkNotNullFromProvides rejects a null return from the module with NullPointerException, so
    // this binding never yields null.
    return Preconditions.checkNotNullFromProvides(instance.gdl90EnabledFlowPreference(prefs));
  }
}
