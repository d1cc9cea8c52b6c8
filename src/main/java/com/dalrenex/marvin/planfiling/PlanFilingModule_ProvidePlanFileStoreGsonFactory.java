/*
 * Dagger factory that supplies a Gson by calling PlanFilingModule.providePlanFileStoreGson. It has
 * no dependencies, and each get() calls the module method again, with a null result rejected.
 */
package com.dalrenex.marvin.planfiling;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlanFilingModule_ProvidePlanFileStoreGsonFactory implements Factory<Gson> {
  private final PlanFilingModule module;

  public PlanFilingModule_ProvidePlanFileStoreGsonFactory(PlanFilingModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providePlanFileStoreGson(module);
  }

  public static PlanFilingModule_ProvidePlanFileStoreGsonFactory create(PlanFilingModule module) {
    return new PlanFilingModule_ProvidePlanFileStoreGsonFactory(module);
  }

  /**
   * Throws at provision time if the module returns null, instead of passing null on to the store
   * factory.
   */
  public static Gson providePlanFileStoreGson(PlanFilingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePlanFileStoreGson());
  }
}
