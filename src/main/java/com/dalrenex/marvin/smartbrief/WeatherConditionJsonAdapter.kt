/*
 * Converts a WeatherCondition to and from a JSON object with two required string-list fields. One
 * list adapter, taken from Moshi at construction, serves both fields. fromJson matches each name
 * against a prebuilt options table, skips unknown names, and fails if either field is null or
 * absent. toJson always writes both fields in a fixed order.
 */
package com.dalrenex.marvin.smartbrief

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WeatherConditionJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherCondition>() {
    /**
     * The positions here, 0 and 1, are the branch numbers in fromJson's when, so reordering the
     * names would swap which variable each field fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "surfaceVisibilityWeather", "cloudIceTurbulence"
    )

    /**
     * Both fields are List<String>, so this single adapter is reused for reading and writing each
     * of them.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet<Annotation>(),
            "surfaceVisibilityWeather"
    )

    override fun toString(): String {
        return (StringBuilder(38)
            .append("GeneratedJsonAdapter(")
            .append("WeatherCondition")
            .append(')')
            .toString())
    }

    override fun fromJson(reader: JsonReader): WeatherCondition {
        var surfaceVisibilityWeather: List<String>? = null
        var cloudIceTurbulence: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws unexpectedNull straight away. A field that never
                    // appears is caught later by missingProperty. If a key repeats, the last value
                    // read wins.
                    surfaceVisibilityWeather = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "surfaceVisibilityWeather", "surfaceVisibilityWeather", reader)
                }
                1 -> {
                    cloudIceTurbulence = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cloudIceTurbulence", "cloudIceTurbulence", reader)
                }
                -1 -> {
                    // selectName returns -1 for a name not in options. Both the name and its whole
                    // value must be skipped to leave the reader at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return WeatherCondition(
            surfaceVisibilityWeather = surfaceVisibilityWeather ?: throw Util.missingProperty(
                "surfaceVisibilityWeather", "surfaceVisibilityWeather", reader),
            cloudIceTurbulence = cloudIceTurbulence ?: throw Util.missingProperty(
                "cloudIceTurbulence", "cloudIceTurbulence", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WeatherCondition?) {
        // A null value is rejected rather than written as JSON null. Nullable callers need the
        // nullSafe wrapper named in the message.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("surfaceVisibilityWeather")
        listOfStringAdapter.toJson(writer, value_.surfaceVisibilityWeather)
        writer.name("cloudIceTurbulence")
        listOfStringAdapter.toJson(writer, value_.cloudIceTurbulence)
        writer.endObject()
    }
}
