/*
 * Reads and writes LocalDateTime values as text in the pattern held by timestampFormatter; a null
 * time is written as JSON null.
 */
package com.dalrenex.marvin.briefing.gaf

import com.dalrenex.time.parseLocalDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

val timestampFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

class GafTimeAdapter: JsonAdapter<LocalDateTime>() {
    
    override fun toJson(writer: JsonWriter, time: LocalDateTime?) {
        writer.value(time?.format(timestampFormatter))
    }

    // Expects a string token and parses it with the same formatter used for writing.
    override fun fromJson(reader: JsonReader): LocalDateTime? =
        reader.nextString()?.let { timestampFormatter.parseLocalDateTime(it) }
}
