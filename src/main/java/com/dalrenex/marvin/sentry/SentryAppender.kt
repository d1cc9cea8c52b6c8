/*
 * Logback appender that turns each log event that passes its filters into a Sentry breadcrumb. For
 * ERROR events that carry a throwable, it also captures that throwable as a Sentry exception.
 * Sentry.kt builds it, and it relies on the logger context being set before the first event
 * arrives.
 */
package com.dalrenex.marvin.sentry

import android.app.Application
import android.content.res.Resources
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.classic.spi.ThrowableProxy
import ch.qos.logback.core.AppenderBase
import com.dalrenex.java.findCause
import io.sentry.Sentry
import io.sentry.SentryLevel

internal class SentryAppender(private val application: Application) : AppenderBase<ILoggingEvent>() {

    /**
     * Built lazily because the appender's context is set only after construction; the pattern
     * prints the level padded to 5 characters, the last two logger-name segments and the message.
     */
    private val encoder: PatternLayoutEncoder by lazy {
        PatternLayoutEncoder().apply {
            pattern = "%-5p %c{2}: %m%n"
            context = this@SentryAppender.context
            start()
        }
    }

    override fun append(event: ILoggingEvent) {
        val level = toSentryLevel(event.level)
        // Sets the level on Sentry's scope on every event, so the scope holds the level of the
        // most recent log line.
        Sentry.setLevel(level)
        Sentry.addBreadcrumb(encoder.layout.doLayout(event))

        if (level == SentryLevel.ERROR) {
            // Only a concrete ThrowableProxy exposes the Throwable; any other proxy type yields
            // null and nothing is captured.
            val throwable = event.throwableProxy as? ThrowableProxy
            if (throwable != null) {
                throwable.throwable!!
                    .findCause { it is Resources.NotFoundException }
                    ?.let { application.logResourceNameForException(it as Resources.NotFoundException) }
                Sentry.captureException(throwable.throwable)
            }
        }
    }
}
