/*
 * Converts Tab to and from a JSON object with keys "key", "heading", "validity" and "format". The
 * strings, the Interval and the Format enum each go through an adapter obtained from Moshi, so
 * those adapters decide how an interval or a format appears in the JSON. Only validity is
 * nullable: fromJson accepts it absent or null, and toJson passes a null interval on to its
 * adapter.
 */
package com.dalrenex.marvin.naips.charts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.extra.Interval

/**
 * Explicit [JsonAdapter] for [Tab]. Only `validity` may be absent or null.
 */
class TabJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Tab>() {

    /**
     * selectName returns these indices, so in the when below 2 is validity and 3 is format.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("key", "heading", "validity", "format")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableIntervalAdapter: JsonAdapter<Interval?> =
        moshi.adapter(Interval::class.java, emptySet(), "validity")

    private val formatAdapter: JsonAdapter<Format> =
        moshi.adapter(Format::class.java, emptySet(), "format")

    override fun toString(): String = "GeneratedJsonAdapter(${"Tab"})"

    override fun fromJson(reader: JsonReader): Tab {
        var key: String? = null
        var heading: String? = null
        var validity: Interval? = null
        var format: Format? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> heading = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("heading", "heading", reader)
                // There is no null check here, so an explicit null and a missing key both leave
                // validity null.
                2 -> validity = nullableIntervalAdapter.fromJson(reader)
                3 -> format = formatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("format", "format", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only key, heading and format are enforced. A missing format throws missingProperty
        // rather than falling back to Format.UNKNOWN.
        return Tab(
            key ?: throw Util.missingProperty("key", "key", reader),
            heading ?: throw Util.missingProperty("heading", "heading", reader),
            validity,
            format ?: throw Util.missingProperty("format", "format", reader),
        )
    }

    /**
     * The fields are written in the order they are declared, and validity is handed to its adapter
     * even when it is null.
     */
    override fun toJson(writer: JsonWriter, value: Tab?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("heading")
        stringAdapter.toJson(writer, value.heading)
        writer.name("validity")
        nullableIntervalAdapter.toJson(writer, value.validity)
        writer.name("format")
        formatAdapter.toJson(writer, value.format)
        writer.endObject()
    }
}
