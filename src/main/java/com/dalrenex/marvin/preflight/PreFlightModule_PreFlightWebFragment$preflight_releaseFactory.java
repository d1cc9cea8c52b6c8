/*
 * Publishes PreFlightWebFragment as an androidx Fragment. Each get() resolves the concrete web
 * fragment from its provider and passes it to the module's preFlightWebFragment$preflight_release.
 * The static method returns that result only after rejecting null.
 */
package com.dalrenex.marvin.preflight;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreFlightModule_PreFlightWebFragment$preflight_releaseFactory implements Factory<Fragment> {
  private final PreFlightModule module;

  private final Provider<PreFlightWebFragment> fragmentProvider;

  public PreFlightModule_PreFlightWebFragment$preflight_releaseFactory(PreFlightModule module,
                                                                       Provider<PreFlightWebFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Fragment get() {
    return preFlightWebFragment$preflight_release(module, fragmentProvider.get());
  }

  public static PreFlightModule_PreFlightWebFragment$preflight_releaseFactory create(PreFlightModule module,
                                                                                     Provider<PreFlightWebFragment> fragmentProvider) {
    return new PreFlightModule_PreFlightWebFragment$preflight_releaseFactory(module, fragmentProvider);
  }

  public static Fragment preFlightWebFragment$preflight_release(PreFlightModule instance,
                                                                PreFlightWebFragment fragment) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException rather than
    // letting a null Fragment reach its caller.
    return Preconditions.checkNotNullFromProvides(instance.preFlightWebFragment$preflight_release(fragment));
  }
}
