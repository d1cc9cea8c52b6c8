/*
 * Defines a shared UTC timestamp format ending in a literal Z and uses it to convert LocalDateTime
 * to and from JSON strings.
 */
package com.dalrenex.moshi

import com.dalrenex.time.parseLocalDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField

/**
 * UTC timestamp formatter with an optional fractional second
 * and a literal 'Z' suffix.
 */
val localDateTimeFormatter: DateTimeFormatter by lazy {
	DateTimeFormatterBuilder()
			.appendPattern("yyyy-MM-dd'T'HH:mm:ss")
			.appendFraction(ChronoField.MICRO_OF_SECOND, 0, 9, true)
			.appendPattern("'Z'")
			.toFormatter()
			.withZone(ZoneOffset.UTC)
}

internal class LocalDateTimeJsonAdapter : JsonAdapter<LocalDateTime>() {
	override fun toJson(writer: JsonWriter, time: LocalDateTime?) {
		writer.value(time?.let(localDateTimeFormatter::format))
	}

	override fun fromJson(reader: JsonReader): LocalDateTime? {
		return reader.nextString()?.let {
			localDateTimeFormatter.parseLocalDateTime(it)
		}
	}
}
