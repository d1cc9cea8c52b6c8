/*
 * Supplies the Preference for the external device SSID. get() reads SharedPreferences from its
 * provider and hands it, via the static helper, to the module's externalDeviceSSIDFlowPreference
 * on the TrafficModule held since construction.
 */
package com.dalrenex.marvin.traffic;

import android.content.SharedPreferences;

import com.tfcporciuncula.flow.Preference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrafficModule_ExternalDeviceSSIDFlowPreferenceFactory implements Factory {
  private final TrafficModule module;

  private final Provider prefsProvider;

  public TrafficModule_ExternalDeviceSSIDFlowPreferenceFactory(TrafficModule module,
      Provider prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference get() {
    // The cast targets Android's SharedPreferences, not the KxSharedPreferences used by the
    // settings factories. A provider bound to another type fails here with ClassCastException.
    return externalDeviceSSIDFlowPreference(module, (SharedPreferences) prefsProvider.get());
  }

  public static TrafficModule_ExternalDeviceSSIDFlowPreferenceFactory create(TrafficModule module,
      Provider prefsProvider) {
    return new TrafficModule_ExternalDeviceSSIDFlowPreferenceFactory(module, prefsProvider);
  }

  public static Preference externalDeviceSSIDFlowPreference(TrafficModule instance,
      SharedPreferences prefs) {
    // A null result from the module method is turned into a NullPointerException here rather than
    // reaching the injected class.
    return Preconditions.checkNotNullFromProvides(instance.externalDeviceSSIDFlowPreference(prefs));
  }
}
