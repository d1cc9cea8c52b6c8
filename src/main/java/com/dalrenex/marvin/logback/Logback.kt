/*
 * Wires logback behind SLF4J at startup: initLogging picks the provider, sets the root level and
 * attaches a logcat appender and a rolling file appender under the app's files directory. Each
 * appender and its parts receive the shared LoggerContext and are started before being attached.
 */
package com.dalrenex.marvin.logback

import android.app.Application
import android.content.Context

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.Appender
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy
import ch.qos.logback.core.util.FileSize

import java.io.File

import org.slf4j.LoggerFactory
import org.slf4j.event.Level
import org.slf4j.Logger

internal fun logsDir(context: Context) = context.filesDir.resolve("logs")

fun initLogging(application: Application, rootLevel: org.slf4j.event.Level) {
    // Must run before the first LoggerFactory call, since SLF4J reads this property once when it
    // first binds a provider.
    System.setProperty("slf4j.provider", "com.dalrenex.marvin.logback.ServiceProvider")

    val rootLogger = LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME) as ch.qos.logback.classic.Logger
    rootLogger.setLevel(rootLevel)

    val loggerCtx = LoggerFactory.getILoggerFactory() as LoggerContext
    rootLogger.addAppender(logCatAppender(loggerCtx))

    rootLogger.addAppender(rollingFileAppender(logsDir(application), loggerCtx))
}

private fun logCatAppender(loggerCtx: LoggerContext) = LogCatAppender(LogCatLogger()).also {
    it.context = loggerCtx
    it.start()
}

private fun rollingFileAppender(logsDir: File, loggerCtx: LoggerContext): Appender<ILoggingEvent> =
        RollingFileAppender<ILoggingEvent>().apply appender@{
    // The %d pattern rolls to a new file each day; at most seven files and 10 MB in total are
    // kept, and old files are also pruned at startup.
    val rollingPolicy = TimeBasedRollingPolicy<ILoggingEvent>().apply {
        setParent(this@appender)
        context = loggerCtx
        fileNamePattern = File(logsDir, "marvin-%d.log").absolutePath
        maxHistory = 7
        setTotalSizeCap(FileSize(10_000_000))
        setCleanHistoryOnStart(true)
        start()
    }
    setRollingPolicy(rollingPolicy)
    context = loggerCtx
    val e = PatternLayoutEncoder().apply {
        pattern = "%d [%t] %-5p %logger{40} %mdc %msg%n%ex"
        context = loggerCtx
        start()
    }
    this.encoder = e
    start()
}

/**
 * Does nothing when the logger is not a logback logger.
 */
fun Logger.setLevel(level: org.slf4j.event.Level) {
    (this as? ch.qos.logback.classic.Logger)?.level = level.toLogbackLevel()
}

/**
 * Maps every SLF4J level one to one, so the when needs no else branch.
 */
private fun org.slf4j.event.Level.toLogbackLevel() = when (this) {
    Level.ERROR -> ch.qos.logback.classic.Level.ERROR
    Level.WARN -> ch.qos.logback.classic.Level.WARN
    Level.INFO -> ch.qos.logback.classic.Level.INFO
    Level.DEBUG -> ch.qos.logback.classic.Level.DEBUG
    Level.TRACE -> ch.qos.logback.classic.Level.TRACE
}
