/*
 * Joda-Time helpers that convert a ZonedDateTime, shift an instant between zones and total a
 * period's minutes.
 */
package com.dalrenex.marvin.jodatime

import java.time.ZonedDateTime
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Period

fun ZonedDateTime.toDateTime() = DateTime(toInstant().toEpochMilli(), DateTimeZone.forTimeZone(TimeZone.getTimeZone(zone)))

fun DateTime.toUtc(): DateTime = withZone(DateTimeZone.UTC)

fun DateTime.toLocalZone(): DateTime = withZone(DateTimeZone.getDefault())

/**
 * Leftover seconds are truncated, so 1m59s gives 1; Joda throws for periods with years or months.
 */
fun Period.getTotalMinutes(): Long = toStandardDuration().millis / 1000 / 60
