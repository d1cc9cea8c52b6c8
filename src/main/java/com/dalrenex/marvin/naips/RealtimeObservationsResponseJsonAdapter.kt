/*
 * Converts RealtimeObservationsResponse to and from JSON with Moshi. It reads an object whose only
 * known key, "observations", must hold a non-null string list, and skips any other keys. Writing
 * emits just that one field.
 */
package com.dalrenex.marvin.naips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RealtimeObservationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RealtimeObservationsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("observations")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "observations")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("RealtimeObservationsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RealtimeObservationsResponse {
        var observations: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "observations" and -1 for any other key, so
            // {"observations":["A"],"x":1} skips "x".
            when (reader.selectName(options)) {
                // An explicit null throws at once, and if the key appears twice the last value
                // wins.
                0 -> observations = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("observations",
                    "observations", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When the key is absent, missingProperty throws after the object has been fully read.
        return RealtimeObservationsResponse(
            observations = observations ?: throw Util.missingProperty("observations", "observations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: RealtimeObservationsResponse?) {
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("observations")
        listOfStringAdapter.toJson(writer, response.observations)
        writer.endObject()
    }
}
