/*
 * Supplies an Initializer built by MarvinModule from a ForegroundTracker. get() takes a tracker
 * from the stored provider on each call, passes it to the module's foregroundTrackerInitializer
 * method and rejects a null result.
 */
package com.dalrenex.marvin.app;

import com.dalrenex.marvin.dagger.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarvinModule_ForegroundTrackerInitializerFactory implements Factory<Initializer> {
  private final MarvinModule module;

  private final Provider<ForegroundTracker> foregroundTrackerProvider;

  public MarvinModule_ForegroundTrackerInitializerFactory(MarvinModule module,
      Provider<ForegroundTracker> foregroundTrackerProvider) {
    this.module = module;
    this.foregroundTrackerProvider = foregroundTrackerProvider;
  }

  @Override
  public Initializer get() {
    // Nothing is cached: every get() asks for a tracker and calls the module method again.
    return foregroundTrackerInitializer(module, foregroundTrackerProvider.get());
  }

  public static MarvinModule_ForegroundTrackerInitializerFactory create(MarvinModule module,
      Provider<ForegroundTracker> foregroundTrackerProvider) {
    return new MarvinModule_ForegroundTrackerInitializerFactory(module, foregroundTrackerProvider);
  }

  public static Initializer foregroundTrackerInitializer(MarvinModule instance,
      ForegroundTracker foregroundTracker) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null Initializer.
    return Preconditions.checkNotNullFromProvides(instance.foregroundTrackerInitializer(foregroundTracker));
  }
}
