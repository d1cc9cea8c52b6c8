/*
 * Supplies DemoMode from BuildTypeModule.provideDemoMode. Each get() calls the module again and
 * fails with NullPointerException if it returns null.
 */
package com.dalrenex.marvin.inject;

import com.dalrenex.marvin.demomode.DemoMode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildTypeModule_ProvideDemoModeFactory implements Factory<DemoMode> {
  private final BuildTypeModule module;

  public BuildTypeModule_ProvideDemoModeFactory(BuildTypeModule module) {
    this.module = module;
  }

  @Override
  public DemoMode get() {
    return provideDemoMode(module);
  }

  public static BuildTypeModule_ProvideDemoModeFactory create(BuildTypeModule module) {
    return new BuildTypeModule_ProvideDemoModeFactory(module);
  }

  public static DemoMode provideDemoMode(BuildTypeModule module) {
    // No instance is cached here, so sharing one DemoMode relies on scoping outside this factory.
    return Preconditions.checkNotNullFromProvides(module.provideDemoMode());
  }
}
