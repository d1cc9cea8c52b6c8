package com.dalrenex.marvin.analytics

@Suppress("unused")
class LoggingOnlyAnalyticsModule {
    /**
     * Returns a new LoggerAnalyticsEvents on every call.
     */
    internal fun loggingAnalyticsEvents(): AnalyticsEvents {
        return LoggerAnalyticsEvents()
    }
}
