/*
 * Wraps SLF4J with Kotlin helpers: a reified extension that names a logger after the receiver's
 * class or returns the no-op logger, and level extensions whose message lambda runs only when that
 * level is enabled and the caller's flag is true. Each short name (t, d, i, w, e) behaves exactly
 * like its long counterpart. Two helpers report the current thread name and a caller's method
 * name.
 */
package com.dalrenex.marvin.logging

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.slf4j.helpers.NOPLogger

/**
 * T is the static type at the call site, so the default name comes from the declared type rather
 * than the runtime subclass.
 */
inline fun <reified T : Any> T.logger(name: String = T::class.simpleName!!, disabled: Boolean = false): Logger {
    return if (disabled) {
        NOPLogger.NOP_LOGGER
    } else {
        LoggerFactory.getLogger(name)
    }
}

fun logger(name: String): Logger {
    return LoggerFactory.getLogger(name)
}

/**
 * Because the string is built inside body, nothing is built when logging is off; a null e gives a
 * plain message.
 */
fun Logger.t(e: Throwable? = null, enabled: Boolean = true, body: () -> String) {
    if (enabled && isTraceEnabled) {
        trace(body(), e)
    }
}
fun Logger.trace(e: Throwable? = null, enabled: Boolean = true, body: () -> String) {
    if (enabled && isTraceEnabled) {
        trace(body(), e)
    }
}

fun Logger.d(e: Throwable? = null, enabled: Boolean = true, body: () -> String) {
    if (enabled && isDebugEnabled) {
        debug(body(), e)
    }
}

fun Logger.debug(e: Throwable? = null, enabled: Boolean = true, body: () -> String) {
    if (enabled && isDebugEnabled) {
        debug(body(), e)
    }
}


fun Logger.i(e: Throwable? = null, enabled: Boolean = true, body: () -> String) {
    if (enabled && isInfoEnabled) {
        info(body(), e)
    }
}

fun Logger.info(e: Throwable? = null, enabled: Boolean = true, body: () -> String) {
    if (enabled && isInfoEnabled) {
        info(body(), e)
    }
}

fun Logger.w(e: Throwable? = null, enabled: Boolean = true, body: () -> String) {
    if (enabled && isWarnEnabled) {
        warn(body(), e)
    }
}

fun Logger.warn(e: Throwable? = null, enabled: Boolean = true, body: () -> String) {
    if (enabled && isWarnEnabled) {
        warn(body(), e)
    }
}

fun Logger.e(e: Throwable? = null, enabled: Boolean = true, body: () -> String) {
    if (enabled && isErrorEnabled) {
        error(body(), e)
    }
}

fun Logger.error(e: Throwable? = null, enabled: Boolean = true, body: () -> String) {
    if (enabled && isErrorEnabled) {
        error(body(), e)
    }
}
fun getThreadName(): String {
    return java.lang.Thread.currentThread().name
}
/**
 * The getter gets its own JVM name because getThreadName would clash with the function above.
 */
val threadName: String @JvmName("threadNameOf") get() = getThreadName()

/**
 * Index 3 skips getStackTrace, this function and its direct caller, which yields that caller's
 * caller; substringBefore trims names such as "load$lambda$1" to "load".
 */
fun callingMethodName(): String = Thread.currentThread().stackTrace[3].methodName.substringBefore('$')
