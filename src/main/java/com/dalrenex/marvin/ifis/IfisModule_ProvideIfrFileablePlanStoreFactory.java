/*
 * Creates the FileStore for IFR plans through IfisModule's provideIfrFileablePlanStore, using a
 * Gson instance and an Android Context. Both are fetched fresh from their providers on each get()
 * and passed with the module to the static helper. The helper rejects a null store. This typed
 * store is what the edit and notification fragment injectors receive as their IFR store.
 */
package com.dalrenex.marvin.ifis;

import android.content.Context;

import com.google.gson.Gson;
import com.dalrenex.marvin.planfiling.FileStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IfisModule_ProvideIfrFileablePlanStoreFactory implements Factory<FileStore<IfisIfrFileablePlan>> {
  private final IfisModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public IfisModule_ProvideIfrFileablePlanStoreFactory(IfisModule module,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileStore<IfisIfrFileablePlan> get() {
    // Gson is fetched before Context, and both are re-fetched on every call since this class
    // stores no result.
    return provideIfrFileablePlanStore(module, gsonProvider.get(), contextProvider.get());
  }

  public static IfisModule_ProvideIfrFileablePlanStoreFactory create(IfisModule module,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    return new IfisModule_ProvideIfrFileablePlanStoreFactory(module, gsonProvider, contextProvider);
  }

  public static FileStore<IfisIfrFileablePlan> provideIfrFileablePlanStore(IfisModule module,
      Gson gson, Context context) {
    // Throws a NullPointerException if the module returns no store, so a missing store surfaces at
    // injection time rather than on first use.
    return Preconditions.checkNotNullFromProvides(module.provideIfrFileablePlanStore(gson, context));
  }
}
