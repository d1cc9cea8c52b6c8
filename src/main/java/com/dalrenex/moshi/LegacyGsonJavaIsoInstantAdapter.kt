/*
 * Converts Instant values to and from ISO-8601 instant strings in UTC with a trailing Z, parsing
 * through the shared parseInstant helper.
 */
package com.dalrenex.moshi

import com.dalrenex.time.parseInstant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.Instant
import java.time.format.DateTimeFormatter

internal class LegacyGsonJavaIsoInstantAdapter : JsonAdapter<Instant>() {
	override fun toJson(writer: JsonWriter, instant: Instant?) {
		writer.value(instant?.let(DateTimeFormatter.ISO_INSTANT::format))
	}

	override fun fromJson(reader: JsonReader): Instant? {
		return reader.nextString()?.let { DateTimeFormatter.ISO_INSTANT.parseInstant(it) }
	}
}
