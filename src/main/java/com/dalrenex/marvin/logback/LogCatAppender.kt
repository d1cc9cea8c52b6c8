package com.dalrenex.marvin.logback

import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.AppenderBase

/**
 * Writes each event to logcat through [LogCatLogger], tagged with the logger's simple name and
 * carrying the thread, the message and any stack trace.
 */
internal class LogCatAppender(private val logCatLogger: LogCatLogger) : AppenderBase<ILoggingEvent>() {

    /**
     * Lazy because the logback context is only assigned through setContext after construction.
     */
    private val encoder: PatternLayoutEncoder by lazy {
        PatternLayoutEncoder().apply {
            pattern = "[%t] %msg%n%ex"
            context = this@LogCatAppender.context
            start()
        }
    }

    override fun append(event: ILoggingEvent) {
        val tag = event.loggerName.substringAfterLast('.')
        logCatLogger.log(tag, encoder.layout.doLayout(event).trimEnd(), event.level.levelInt)
    }
}
