package com.dalrenex.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.LocalDate

/**
 * Moshi adapter for [LocalDate]. Does not allow nulls at the top
 * level for serialization or deserialization. If a contrary
 * behavior is needed, wrap with [nullSafe].
 */
internal class LocalDateJsonAdapter : JsonAdapter<LocalDate>() {
	override fun toJson(writer: JsonWriter, date: LocalDate?) {
		writer.value(requireNotNull(date).toString())
	}

	override fun fromJson(reader: JsonReader): LocalDate {
		// Expects ISO form such as "2020-01-05", the same form toString writes. Bad text throws
		// DateTimeParseException.
		return LocalDate.parse(reader.nextString())
	}
}
