/*
 * Supplies CleartextLoggerInterceptor instances: each get call resolves the AnalyticsEvents
 * provider and passes the result to the constructor, so every call yields a new interceptor.
 */
package com.dalrenex.marvin.okhttp;

import com.dalrenex.marvin.analytics.AnalyticsEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CleartextLoggerInterceptor_Factory implements Factory<CleartextLoggerInterceptor> {
  private final Provider<AnalyticsEvents> analyticsEventsProvider;

  public CleartextLoggerInterceptor_Factory(Provider<AnalyticsEvents> analyticsEventsProvider) {
    this.analyticsEventsProvider = analyticsEventsProvider;
  }

  @Override
  public CleartextLoggerInterceptor get() {
    return newInstance(analyticsEventsProvider.get());
  }

  // Wraps the given provider without resolving it; nothing is fetched until get runs.
  public static CleartextLoggerInterceptor_Factory create(
      Provider<AnalyticsEvents> analyticsEventsProvider) {
    return new CleartextLoggerInterceptor_Factory(analyticsEventsProvider);
  }

  // Direct construction path for callers that already hold an AnalyticsEvents value.
  public static CleartextLoggerInterceptor newInstance(AnalyticsEvents analyticsEvents) {
    return new CleartextLoggerInterceptor(analyticsEvents);
  }
}
