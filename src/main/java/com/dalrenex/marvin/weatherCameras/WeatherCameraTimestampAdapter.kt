/*
 * Converts camera timestamps between JSON strings in the minute-precision yyyy-MM-dd HH:mm pattern
 * and LocalDateTime. The adapter is registered wrapped in nullSafe, so JSON nulls are handled
 * before these methods run.
 */
package com.dalrenex.marvin.weatherCameras

import com.dalrenex.time.parseLocalDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

val timestampFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

internal class WeatherCameraTimestampAdapter : JsonAdapter<LocalDateTime>() {
	override fun fromJson(reader: JsonReader): LocalDateTime? = reader.nextString()
		?.let { timestampFormatter.parseLocalDateTime(it) }

	override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
		writer.value(
			value?.let(timestampFormatter::format)
		)
	}
}
