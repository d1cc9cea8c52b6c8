/*
 * Creates the FileStore for VFR plans through IfisModule's provideVfrFileablePlanStore, from a
 * Gson and an Android Context. get() fetches both from their providers each time and passes them
 * with the module to the static helper, which rejects a null store. The notification fragment
 * injector receives this store as its VFR store.
 */
package com.dalrenex.marvin.ifis;

import android.content.Context;

import com.google.gson.Gson;
import com.dalrenex.marvin.planfiling.FileStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IfisModule_ProvideVfrFileablePlanStoreFactory implements Factory<FileStore<IfisVfrFileablePlan>> {
  private final IfisModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public IfisModule_ProvideVfrFileablePlanStoreFactory(IfisModule module,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileStore<IfisVfrFileablePlan> get() {
    return provideVfrFileablePlanStore(module, gsonProvider.get(), contextProvider.get());
  }

  public static IfisModule_ProvideVfrFileablePlanStoreFactory create(IfisModule module,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    return new IfisModule_ProvideVfrFileablePlanStoreFactory(module, gsonProvider, contextProvider);
  }

  /**
   * Static path that skips the providers; the module's store is returned only after
   * checkNotNullFromProvides confirms it is non-null.
   */
  public static FileStore<IfisVfrFileablePlan> provideVfrFileablePlanStore(IfisModule module,
      Gson gson, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideVfrFileablePlanStore(gson, context));
  }
}
