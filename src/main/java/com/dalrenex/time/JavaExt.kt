/*
 * Parses strings into java.time types through a DateTimeFormatter and converts java.util.Date to
 * zoned or UTC date-times. The typed parsers, and the plain-function forms that call them, all go
 * through parseTyped, which picks a TemporalQuery by the requested class from a fixed map. That
 * map decides which result types can be parsed.
 */
package com.dalrenex.time

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.time.temporal.TemporalQuery
import java.util.Date

/**
 * Keyed by the exact Class a parser asks for. Each query builds its type with that type's from(),
 * which throws DateTimeException when the parsed fields cannot form it; for example, a date-only
 * pattern cannot yield an Instant.
 */
private val queries: Map<Class<*>, TemporalQuery<*>> = mapOf(
    Instant::class.java to query { Instant.from(it) },
    LocalDate::class.java to query { LocalDate.from(it) },
    LocalTime::class.java to query { LocalTime.from(it) },
    LocalDateTime::class.java to query { LocalDateTime.from(it) },
    ZonedDateTime::class.java to query { ZonedDateTime.from(it) },
    OffsetDateTime::class.java to query { OffsetDateTime.from(it) }
)

/**
 * Adapts a Kotlin function to the TemporalQuery interface that DateTimeFormatter.parse takes.
 */
private fun <T : TemporalAccessor> query(
    function: (TemporalAccessor) -> T
): TemporalQuery<T> =
    TemporalQuery { temporal -> function.invoke(temporal) }

/**
 * The reified T selects the map entry at the call site. A type missing from the map throws
 * IllegalArgumentException before any parsing, while malformed text fails inside formatter.parse
 * with DateTimeParseException.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : TemporalAccessor> parseTyped(
    formatter: DateTimeFormatter,
    value: String
): T =
    formatter.parse(
        value,
        queries[T::class.java] as? TemporalQuery<T>
            ?: throw IllegalArgumentException("Unsupported type: ${T::class.java}")
    )

fun DateTimeFormatter.parseInstant(value: String) = parseTyped<Instant>(this, value)

fun DateTimeFormatter.parseLocalDate(value: String) = parseTyped<LocalDate>(this, value)

fun DateTimeFormatter.parseLocalDateTime(value: String) =
    parseTyped<LocalDateTime>(this, value)

fun DateTimeFormatter.parseLocalTime(value: String) = parseTyped<LocalTime>(this, value)

/*
 * Plain-function forms of the parsers above, for callers that pass the formatter first.
 */
@JvmName("parseLocalDateFor") fun parseLocalDate(formatter: DateTimeFormatter, value: String) = formatter.parseLocalDate(value)
@JvmName("parseLocalDateTimeFor") fun parseLocalDateTime(formatter: DateTimeFormatter, value: String) = formatter.parseLocalDateTime(value)
@JvmName("parseLocalTimeFor") fun parseLocalTime(formatter: DateTimeFormatter, value: String) = formatter.parseLocalTime(value)

fun DateTimeFormatter.parseOffsetDateTime(value: String) =
    parseTyped<OffsetDateTime>(this, value)

fun DateTimeFormatter.parseZonedDateTime(value: String) =
    parseTyped<ZonedDateTime>(this, value)

/**
 * Convert from Date to ZonedDateTime in the device's default zone/offset.
 */
fun Date.toZonedDateTime(): ZonedDateTime =
    ZonedDateTime.ofInstant(toInstant(), ZoneId.systemDefault())

/**
 * Convert from Date to OffsetDateTime in UTC.
 */
fun Date.toUtcDateTime(): OffsetDateTime = toInstant().atOffset(ZoneOffset.UTC)

/**
 * ISO 8601 date/time format without milliseconds, in the format
 * "2020-07-15T13:14:15Z".
 */
fun isoDateTimeNoMillisFormatter(): DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
