/*
 * Routes SLF4J log output and uncaught errors to Sentry. initializeSentry attaches a filtered
 * SentryAppender to the logback root logger, so INFO-and-above log lines become Sentry breadcrumbs
 * and ERROR logs become captured exceptions. It then starts the Sentry Android SDK with a
 * beforeSend hook that drops some error events. When skipSentry is true, neither step runs. The
 * helpers here turn logback levels and text into Sentry values, and SentryAppender and
 * SentryPerformance call them.
 */
package com.dalrenex.marvin.sentry

import android.app.Application
import android.content.res.Resources
import android.os.Build
import android.os.DeadSystemException
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.AppenderBase
import com.dalrenex.android.isSideLoaded
import com.dalrenex.java.findCause
import com.dalrenex.java.isAnyCause
import com.dalrenex.marvin.logback.NoisyExceptionFilter
import com.dalrenex.marvin.logback.toThresholdFilter
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import org.slf4j.LoggerFactory
import java.util.Locale
import java.util.regex.Pattern

/**
 * Strips every character that is not an ASCII letter, digit or space, lowercases the rest and
 * joins words with dots, for example "Load Feed!" becomes "load.feed"; consecutive spaces give
 * consecutive dots.
 */
internal fun String.toOperation() = this
        .replace(Regex("[^A-Za-z0-9 ]"), "")
        .lowercase(Locale.ROOT)
        .replace(" ", ".")

fun initializeSentry(application: Application, skipSentry: Boolean) {
    if (!skipSentry) {
        val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
        val sentryAppender = loggerContext.sentryAppender(
                application,
                noisyExceptionFilter = NoisyExceptionFilter()
        )
        // The appender goes on the root logger, so any logger that inherits root appenders feeds
        // Sentry, including the one in SentryAnalyticsEvents.
        val rootLogger = LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME) as Logger
        rootLogger.addAppender(sentryAppender)

        SentryAndroid.init(application) { options ->
            // Drops noisy error events before they are sent
            options.setBeforeSend { event, _ ->
                fun isNoisyException(throwable: Throwable, sentryLevel: SentryLevel): Boolean {
                    // Events below ERROR are always kept, whatever their throwable.
                    if (sentryLevel < SentryLevel.ERROR) return false
                    if (throwable.findCause { it is DeadSystemException } is DeadSystemException) return true

                    // Once an UnsatisfiedLinkError is in the chain, the result is
                    // application.isSideLoaded, and the broadcast check below is skipped.
                    val ule = throwable.findCause { it is UnsatisfiedLinkError } as UnsatisfiedLinkError?
                    if (ule != null) return application.isSideLoaded

                    // Matches the exception by simple class name and drops it only on API 33
                    // (TIRAMISU); the same exception on any other API level is kept.
                    if (throwable.isAnyCause { it::class.java.simpleName == "CannotDeliverBroadcastException" } && Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU)
                        return true

                    return false
                }

                val throwable = event.throwable
                val sentryLevel = event.level

                // Returning null from beforeSend discards the event; events with no throwable or
                // no level are always sent.
                if (throwable != null && sentryLevel != null && isNoisyException(throwable, sentryLevel)) {
                    null
                } else event
            }
        }
    }
}

internal const val STANDBY_BUCKET_DATA = "appStandbyBucket"

/**
 * Adds a breadcrumb naming the missing resource, so the exception that SentryAppender captures
 * next carries it.
 */
internal fun Application.logResourceNameForException(e: Resources.NotFoundException) {
    try {
        // Takes the first "0x" followed by exactly 8 hex digits in the message, for example
        // "0x7f0800a1", which Integer.decode reads as hex because of the prefix.
        val idRegex = Pattern.compile("0[xX][0-9a-fA-F]{8}")
        val idInString = idRegex.matcher(e.message ?: "").let {
            if (!it.find()) null else it.group(0)
        }
        val resId = idInString?.let { Integer.decode(it) }
        // If no ID is found, resName stays null and the breadcrumb text ends in "null".
        val resName = resId?.let { resources.getResourceName(it) }
        Sentry.addBreadcrumb("Resources.NotFoundException thrown attempting to reference: $resName")
    } catch (t: Throwable) {
        Sentry.addBreadcrumb("Resources.NotFoundException thrown attempting to reference invalid ID")
    }
}

internal fun toSentryLevel(level: Level) = when (level) {
    Level.ERROR -> SentryLevel.ERROR
    Level.WARN -> SentryLevel.WARNING
    Level.INFO -> SentryLevel.INFO
    Level.DEBUG -> SentryLevel.DEBUG
    // TRACE is raised to INFO, and levels such as ALL and OFF fall to INFO through else.
    Level.TRACE -> SentryLevel.INFO
    else -> SentryLevel.INFO
}

private fun LoggerContext.sentryAppender(
        application: Application,
        noisyExceptionFilter: NoisyExceptionFilter
): AppenderBase<ILoggingEvent> =
    SentryAppender(application).apply {
        // The context must be set before start(); SentryAppender's lazy encoder also reads it on
        // first use.
        setContext(this@sentryAppender)
        // Filters run in the order they are added: first the INFO threshold, then
        // NoisyExceptionFilter.
        addFilter(Level.INFO.toThresholdFilter())
        addFilter(noisyExceptionFilter)
        // A logback appender that has not been started does not append events.
        start()
    }
