/*
 * Supplies the KxPreference<String> produced by WebRootModule.extractedWebRootManifestPreference,
 * passing it the KxSharedPreferences obtained from the injected provider.
 */
package com.dalrenex.marvin.ersadb.web;

import com.dalrenex.marvin.rx.KxPreference;
import com.dalrenex.marvin.rx.KxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebRootModule_ExtractedWebRootManifestPreferenceFactory implements Factory<KxPreference<String>> {
  private final WebRootModule module;

  private final Provider<KxSharedPreferences> prefsProvider;

  public WebRootModule_ExtractedWebRootManifestPreferenceFactory(WebRootModule module,
      Provider<KxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public KxPreference<String> get() {
    // The preferences provider is resolved on every call, and the module method decides whether
    // the returned preference is new or shared.
    return extractedWebRootManifestPreference(module, prefsProvider.get());
  }

  public static WebRootModule_ExtractedWebRootManifestPreferenceFactory create(
      WebRootModule module, Provider<KxSharedPreferences> prefsProvider) {
    return new WebRootModule_ExtractedWebRootManifestPreferenceFactory(module, prefsProvider);
  }

  public static KxPreference<String> extractedWebRootManifestPreference(WebRootModule instance,
      KxSharedPreferences prefs) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(
        instance.extractedWebRootManifestPreference(prefs));
  }
}
