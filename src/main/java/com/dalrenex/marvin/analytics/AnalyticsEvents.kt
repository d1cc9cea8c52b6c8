package com.dalrenex.marvin.analytics

import org.slf4j.LoggerFactory

/**
 * Sink for named analytics events; parameter values may be null.
 */
interface AnalyticsEvents {
    fun logEvent(name: String, params: Map<String, Any?>)
}

private val log = LoggerFactory.getLogger("AnalyticsEvents")

/**
 * Writes each event to the log and sends it nowhere else.
 */
class LoggerAnalyticsEvents : AnalyticsEvents {
    override fun logEvent(name: String, params: Map<String, Any?>) {
        log.info("Analytics event {} {}", name, params)
    }
}
