/*
 * Supplies a single Initializer from BuildTypeModule.strictModeInit. Each get() calls the module
 * afresh and fails with NullPointerException on a null result.
 */
package com.dalrenex.marvin.inject;

import com.dalrenex.marvin.dagger.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildTypeModule_StrictModeInitFactory implements Factory<Initializer> {
  private final BuildTypeModule module;

  public BuildTypeModule_StrictModeInitFactory(BuildTypeModule module) {
    this.module = module;
  }

  @Override
  public Initializer get() {
    return strictModeInit(module);
  }

  public static BuildTypeModule_StrictModeInitFactory create(BuildTypeModule module) {
    return new BuildTypeModule_StrictModeInitFactory(module);
  }

  public static Initializer strictModeInit(BuildTypeModule module) {
    // Unlike the set-based initializer factories, this binds one Initializer object rather than a
    // set.
    return Preconditions.checkNotNullFromProvides(module.strictModeInit());
  }
}
