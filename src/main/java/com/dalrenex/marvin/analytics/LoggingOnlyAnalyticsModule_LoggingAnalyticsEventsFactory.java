/*
 * Supplies the AnalyticsEvents binding from LoggingOnlyAnalyticsModule through Dagger's Factory
 * interface. create() hands back one shared factory, and each get() builds a fresh module and
 * returns its non-null loggingAnalyticsEvents$core_release() result.
 */
package com.dalrenex.marvin.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingOnlyAnalyticsModule_LoggingAnalyticsEventsFactory implements Factory<AnalyticsEvents> {
  @Override
  public AnalyticsEvents get() {
    return loggingAnalyticsEvents();
  }

  public static LoggingOnlyAnalyticsModule_LoggingAnalyticsEventsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsEvents loggingAnalyticsEvents() {
    return Preconditions.checkNotNullFromProvides(new LoggingOnlyAnalyticsModule().loggingAnalyticsEvents$core_release());
  }

  private static final class InstanceHolder {
    /**
     * Loaded on the first create() call, so INSTANCE is built once then, under JVM
     * class-initialization rules.
     */
    private static final LoggingOnlyAnalyticsModule_LoggingAnalyticsEventsFactory INSTANCE = new LoggingOnlyAnalyticsModule_LoggingAnalyticsEventsFactory();
  }
}
