/*
 * Converts epoch seconds or milliseconds to Instants, clamped to a window of about 365,000 days
 * either side of the moment each bound is first read, and tests whether an Instant lies at or
 * beyond either edge.
 */
package com.dalrenex.time

import java.time.Instant
import java.time.temporal.ChronoUnit

// Maximum offset to clamp Instants to
private const val FAR_OFFSET_DAYS = 365_000L

val FAR_PAST: Instant by lazy { Instant.now().minus(FAR_OFFSET_DAYS, ChronoUnit.DAYS) }
val FAR_FUTURE: Instant by lazy { Instant.now().plus(FAR_OFFSET_DAYS, ChronoUnit.DAYS) }

private val FAR_PAST_SECONDS: Long by lazy { FAR_PAST.toEpochMilli() / 1000L }
private val FAR_FUTURE_SECONDS: Long by lazy { FAR_FUTURE.toEpochMilli() / 1000L }

/**
 * An input at or past a bound returns that bound itself, so isFarPast or isFarFuture is true for
 * the result.
 */
fun secondsToInstant(seconds: Long) = when {
    seconds <= FAR_PAST_SECONDS -> FAR_PAST
    seconds >= FAR_FUTURE_SECONDS -> FAR_FUTURE
    else -> Instant.ofEpochSecond(seconds)
}

fun millisToInstant(millis: Long) = secondsToInstant(millis / 1000L)
@JvmName("secondsToInstantOf") fun Long.secondsToInstant() = secondsToInstant(this)
@JvmName("millisToInstantOf") fun Long.millisToInstant() = millisToInstant(this)

fun Instant.isFarPast() = !isAfter(FAR_PAST)

fun Instant.isFarFuture() = !isBefore(FAR_FUTURE)
