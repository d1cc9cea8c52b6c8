/*
 * Exposes PreFlightLoginDialogFragment under the general androidx Fragment type. get() takes the
 * concrete fragment from its provider and passes it to the module's
 * preFlightLoginDialogFragment$preflight_release. The module's return value becomes the Fragment
 * binding after a null check. The concrete fragment is resolved on every call, so each lookup goes
 * through its provider anew.
 */
package com.dalrenex.marvin.preflight;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreFlightModule_PreFlightLoginDialogFragment$preflight_releaseFactory implements Factory<Fragment> {
  private final PreFlightModule module;

  private final Provider<PreFlightLoginDialogFragment> fragmentProvider;

  public PreFlightModule_PreFlightLoginDialogFragment$preflight_releaseFactory(PreFlightModule module,
                                                                               Provider<PreFlightLoginDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Fragment get() {
    return preFlightLoginDialogFragment$preflight_release(module, fragmentProvider.get());
  }

  public static PreFlightModule_PreFlightLoginDialogFragment$preflight_releaseFactory create(PreFlightModule module,
                                                                                             Provider<PreFlightLoginDialogFragment> fragmentProvider) {
    return new PreFlightModule_PreFlightLoginDialogFragment$preflight_releaseFactory(module, fragmentProvider);
  }

  public static Fragment preFlightLoginDialogFragment$preflight_release(PreFlightModule instance,
                                                                        PreFlightLoginDialogFragment fragment) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // instead of handing null to whoever asked for a Fragment.
    return Preconditions.checkNotNullFromProvides(instance.preFlightLoginDialogFragment$preflight_release(fragment));
  }
}
