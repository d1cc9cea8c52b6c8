/*
 * Supplies AnalyticsEvents to Dagger by delegating to the logging-only module's provider method.
 * Both get() and the static helper go through the same null check, so a null from the module fails
 * when injection happens rather than later.
 */
package com.dalrenex.marvin.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingOnlyAnalyticsModule_LoggingAnalyticsEvents$core_releaseFactory implements Factory<AnalyticsEvents> {
  private final LoggingOnlyAnalyticsModule module;

  public LoggingOnlyAnalyticsModule_LoggingAnalyticsEvents$core_releaseFactory(
      LoggingOnlyAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsEvents get() {
    return loggingAnalyticsEvents$core_release(module);
  }

  public static LoggingOnlyAnalyticsModule_LoggingAnalyticsEvents$core_releaseFactory create(
      LoggingOnlyAnalyticsModule module) {
    return new LoggingOnlyAnalyticsModule_LoggingAnalyticsEvents$core_releaseFactory(module);
  }

  /**
   * Throws NullPointerException if the module method returns null, because values from provider
   * methods are treated as non-nullable.
   */
  public static AnalyticsEvents loggingAnalyticsEvents$core_release(LoggingOnlyAnalyticsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.loggingAnalyticsEvents$core_release());
  }
}
