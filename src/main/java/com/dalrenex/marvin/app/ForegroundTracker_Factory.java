/*
 * Creates a new ForegroundTracker on every get(). create() returns one shared factory instance,
 * held by a lazily loaded holder class, because the factory has no state.
 */
package com.dalrenex.marvin.app;

import dagger.internal.Factory;

public final class ForegroundTracker_Factory implements Factory<ForegroundTracker> {
  @Override
  public ForegroundTracker get() {
    return newInstance();
  }

  public static ForegroundTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForegroundTracker newInstance() {
    return new ForegroundTracker();
  }

  private static final class InstanceHolder {
    private static final ForegroundTracker_Factory INSTANCE = new ForegroundTracker_Factory();
  }
}
