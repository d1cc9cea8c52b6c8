package com.dalrenex.marvin.plansheet;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanPdfFactory_Factory implements Factory<PlanPdfFactory> {
  private final Provider<Context> contextProvider;

  public PlanPdfFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlanPdfFactory get() {
    return newInstance(contextProvider.get());
  }

  public static PlanPdfFactory_Factory create(Provider<Context> contextProvider) {
    return new PlanPdfFactory_Factory(contextProvider);
  }

  public static PlanPdfFactory newInstance(Context context) {
    return new PlanPdfFactory(context);
  }
}
