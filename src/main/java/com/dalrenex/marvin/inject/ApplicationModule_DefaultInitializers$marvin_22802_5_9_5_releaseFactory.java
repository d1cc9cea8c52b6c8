/*
 * Supplies the set of Initializer objects from ApplicationModule's
 * defaultInitializers$marvin_22802_5_9_5_release method, separately from the early set. Like the
 * other module factories here, get() re-invokes the module on each call and only rejects a null
 * result.
 */
package com.dalrenex.marvin.inject;

import com.dalrenex.marvin.dagger.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class ApplicationModule_DefaultInitializers$marvin_22802_5_9_5_releaseFactory implements Factory<Set<Initializer>> {
  private final ApplicationModule module;

  public ApplicationModule_DefaultInitializers$marvin_22802_5_9_5_releaseFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Set<Initializer> get() {
    return defaultInitializers$marvin_22802_5_9_5_release(module);
  }

  public static ApplicationModule_DefaultInitializers$marvin_22802_5_9_5_releaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_DefaultInitializers$marvin_22802_5_9_5_releaseFactory(module);
  }

  public static Set<Initializer> defaultInitializers$marvin_22802_5_9_5_release(
      ApplicationModule module) {
    // A null return throws NullPointerException here, and the set's contents are not inspected.
    return Preconditions.checkNotNullFromProvides(module.defaultInitializers$marvin_22802_5_9_5_release());
  }
}
