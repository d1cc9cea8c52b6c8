/*
 * Creates SentryPerformance for Dagger from a Context: get() resolves the context provider and
 * passes the value to newInstance, which calls the constructor, giving a new object on each call.
 */
package com.dalrenex.marvin.sentry;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SentryPerformance_Factory implements Factory<SentryPerformance> {
  private final Provider<Context> contextProvider;

  public SentryPerformance_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SentryPerformance get() {
    return newInstance(contextProvider.get());
  }

  public static SentryPerformance_Factory create(Provider<Context> contextProvider) {
    return new SentryPerformance_Factory(contextProvider);
  }

  public static SentryPerformance newInstance(Context context) {
    return new SentryPerformance(context);
  }
}
