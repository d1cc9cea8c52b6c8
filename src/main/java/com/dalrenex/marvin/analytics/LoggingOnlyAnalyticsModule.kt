/*
 * Supplies an AnalyticsEvents implementation that writes every event only to the log.
 */
package com.dalrenex.marvin.analytics

@Suppress("unused")
class LoggingOnlyAnalyticsModule {
    @JvmName("loggingAnalyticsEvents\$core_release")
    internal fun loggingAnalyticsEvents(): AnalyticsEvents {
        return LoggerAnalyticsEvents()
    }
}
