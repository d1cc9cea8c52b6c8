/*
 * Dagger factory that produces the FileStore for NAIPS plans. Each get() pulls a Context and a
 * Gson from their providers and passes them to PlanFilingModule.provideFileablePlanStore. The
 * factory does no caching itself, so each call builds what the module method returns, unless a
 * scoping wrapper sits around this factory.
 */
package com.dalrenex.marvin.planfiling;

import android.content.Context;

import com.google.gson.Gson;
import com.dalrenex.marvin.naips.NaipsFileablePlan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlanFilingModule_ProvideFileablePlanStoreFactory implements Factory<FileStore<NaipsFileablePlan>> {
  private final PlanFilingModule module;

  private final Provider<Context> contextProvider;

  /**
   * The Gson supplied here is handed unchanged to the module method, which determines how plans in
   * the store are serialized.
   */
  private final Provider<Gson> gsonProvider;

  public PlanFilingModule_ProvideFileablePlanStoreFactory(PlanFilingModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FileStore<NaipsFileablePlan> get() {
    return provideFileablePlanStore(module, contextProvider.get(), gsonProvider.get());
  }

  /**
   * Only stores its arguments; nothing is resolved until get() is called.
   */
  public static PlanFilingModule_ProvideFileablePlanStoreFactory create(PlanFilingModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new PlanFilingModule_ProvideFileablePlanStoreFactory(module, contextProvider, gsonProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so a missing store fails at
   * provision time rather than when the store is first used.
   */
  public static FileStore<NaipsFileablePlan> provideFileablePlanStore(PlanFilingModule instance,
      Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileablePlanStore(context, gson));
  }
}
