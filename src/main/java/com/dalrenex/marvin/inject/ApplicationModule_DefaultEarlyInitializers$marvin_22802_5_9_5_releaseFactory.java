/*
 * Supplies the set of Initializer objects that ApplicationModule's
 * defaultEarlyInitializers$marvin_22802_5_9_5_release method returns. Each get() calls the module
 * again through the static method, so this factory holds no state beyond the module reference.
 */
package com.dalrenex.marvin.inject;

import com.dalrenex.marvin.dagger.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class ApplicationModule_DefaultEarlyInitializers$marvin_22802_5_9_5_releaseFactory implements Factory<Set<Initializer>> {
  private final ApplicationModule module;

  public ApplicationModule_DefaultEarlyInitializers$marvin_22802_5_9_5_releaseFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Set<Initializer> get() {
    return defaultEarlyInitializers$marvin_22802_5_9_5_release(module);
  }

  public static ApplicationModule_DefaultEarlyInitializers$marvin_22802_5_9_5_releaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_DefaultEarlyInitializers$marvin_22802_5_9_5_releaseFactory(module);
  }

  public static Set<Initializer> defaultEarlyInitializers$marvin_22802_5_9_5_release(
      ApplicationModule module) {
    // Only the set reference is checked; a null set throws NullPointerException, while an empty
    // set or the elements inside it pass untouched.
    return Preconditions.checkNotNullFromProvides(module.defaultEarlyInitializers$marvin_22802_5_9_5_release());
  }
}
