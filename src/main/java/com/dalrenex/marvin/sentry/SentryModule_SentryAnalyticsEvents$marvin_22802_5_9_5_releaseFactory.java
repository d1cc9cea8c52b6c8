/*
 * Supplies the AnalyticsEvents object from SentryModule; it needs no inputs, so the factory is
 * stateless and create always returns the same instance.
 */
package com.dalrenex.marvin.sentry;

import com.dalrenex.marvin.analytics.AnalyticsEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory implements Factory<AnalyticsEvents> {
  @Override
  public AnalyticsEvents get() {
    return sentryAnalyticsEvents$marvin_22802_5_9_5_release();
  }

  public static SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsEvents sentryAnalyticsEvents$marvin_22802_5_9_5_release() {
    // A null from the module method makes checkNotNullFromProvides throw instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(SentryModule.INSTANCE.sentryAnalyticsEvents$marvin_22802_5_9_5_release());
  }

  /**
   * The holder class is initialized on first access, so the shared factory is created when
   * create() first runs.
   */
  private static final class InstanceHolder {
    private static final SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory INSTANCE = new SentryModule_SentryAnalyticsEvents$marvin_22802_5_9_5_releaseFactory();
  }
}
