/*
 * Implements AnalyticsEvents by writing each event as an INFO log line. Once Sentry is
 * initialized, that line reaches the root logger's Sentry appender and is recorded as a
 * breadcrumb.
 */
package com.dalrenex.marvin.sentry

import android.os.Bundle
import com.dalrenex.marvin.analytics.AnalyticsEvents
import org.slf4j.LoggerFactory

class SentryAnalyticsEvents : AnalyticsEvents {

    private val log = LoggerFactory.getLogger(SentryAnalyticsEvents::class.simpleName!!)

    override fun logEvent(
            eventName: String,
            parameters: Map<String, Any?>
    ) {
        val bundle = Bundle()
        for ((key, value) in parameters) {
            when (value) {
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                null -> Unit
                else -> bundle.putString(key, value.toString())
            }
        }
        // Logs the original parameter map, so null values also appear in the message.
        log.info("AnalyticsEvent event={} params={}", eventName, parameters)
    }
}
