/*
 * Builds an IcaoLabels from a Context. Each get() resolves the Context provider and passes the
 * result to the constructor through newInstance.
 */
package com.dalrenex.marvin;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IcaoLabels_Factory implements Factory<IcaoLabels> {
  private final Provider<Context> contextProvider;

  public IcaoLabels_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IcaoLabels get() {
    // A new IcaoLabels is created on every call.
    return newInstance(contextProvider.get());
  }

  public static IcaoLabels_Factory create(Provider<Context> contextProvider) {
    return new IcaoLabels_Factory(contextProvider);
  }

  public static IcaoLabels newInstance(Context context) {
    return new IcaoLabels(context);
  }
}
