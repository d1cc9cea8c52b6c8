/*
 * Adapts IfisModule's provideIfisCredentials method to Dagger's Factory interface. get() obtains
 * Moshi, the IfisApi and SharedPreferences from providers in that order and calls the module
 * through the static helper. The helper rejects a null result. Nothing is cached here, so repeat
 * calls reach the module again.
 */
package com.dalrenex.marvin.ifis;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IfisModule_ProvideIfisCredentialsFactory implements Factory<IfisCredentials> {
  private final IfisModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<IfisApi> ifisApiProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public IfisModule_ProvideIfisCredentialsFactory(IfisModule module,
      Provider<Moshi> moshiProvider, Provider<IfisApi> ifisApiProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.ifisApiProvider = ifisApiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public IfisCredentials get() {
    // Provider calls happen left to right, so obtaining the IfisApi runs its own factory chain
    // before preferences are fetched.
    return provideIfisCredentials(module, moshiProvider.get(), ifisApiProvider.get(), prefsProvider.get());
  }

  public static IfisModule_ProvideIfisCredentialsFactory create(IfisModule module,
      Provider<Moshi> moshiProvider, Provider<IfisApi> ifisApiProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new IfisModule_ProvideIfisCredentialsFactory(module, moshiProvider, ifisApiProvider, prefsProvider);
  }

  /**
   * Passes the arguments through unchanged; a null return from the module raises a
   * NullPointerException instead of reaching the caller.
   */
  public static IfisCredentials provideIfisCredentials(IfisModule module, Moshi moshi,
      IfisApi ifisApi, SharedPreferences prefs) {
    return Preconditions.checkNotNullFromProvides(module.provideIfisCredentials(moshi, ifisApi, prefs));
  }
}
