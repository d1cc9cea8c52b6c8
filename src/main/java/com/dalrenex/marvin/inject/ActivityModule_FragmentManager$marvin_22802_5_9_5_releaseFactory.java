/*
 * Supplies the FragmentManager returned by ActivityModule to the graph. get() and the static
 * fragmentManager$marvin_22802_5_9_5_release method both go back to the module on every call, and
 * the result is checked to be non-null.
 */
package com.dalrenex.marvin.inject;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_FragmentManager$marvin_22802_5_9_5_releaseFactory implements Factory<FragmentManager> {
  private final ActivityModule module;

  public ActivityModule_FragmentManager$marvin_22802_5_9_5_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return fragmentManager$marvin_22802_5_9_5_release(module);
  }

  public static ActivityModule_FragmentManager$marvin_22802_5_9_5_releaseFactory create(
      ActivityModule module) {
    return new ActivityModule_FragmentManager$marvin_22802_5_9_5_releaseFactory(module);
  }

  public static FragmentManager fragmentManager$marvin_22802_5_9_5_release(ActivityModule module) {
    // Throws NullPointerException if the module returns null, so dependents never receive a null
    // FragmentManager from this binding.
    return Preconditions.checkNotNullFromProvides(module.fragmentManager$marvin_22802_5_9_5_release());
  }
}
