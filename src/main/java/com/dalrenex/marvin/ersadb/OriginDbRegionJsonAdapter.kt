/*
 * Reads and writes OriginDbRegion as a JSON object holding one "value" string, using a string
 * adapter taken from the given Moshi. Reading collects that field, skips any other names, and
 * builds the region only after the object closes. Writing emits the same single-field shape, so
 * output from toJson can be read back by fromJson.
 */
package com.dalrenex.marvin.ersadb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OriginDbRegionJsonAdapter(moshi: Moshi) : JsonAdapter<OriginDbRegion>() {
    /**
     * selectName returns 0 for "value" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "value"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "OriginDbRegion" + ")"
    }

    override fun fromJson(reader: JsonReader): OriginDbRegion {
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value_ = stringAdapter.fromJson(reader)
                    // An explicit JSON null for "value" fails here instead of being treated as
                    // absent.
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "value__", "value", reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fails if "value" never appeared; if it appeared more than once, the last one wins.
        return OriginDbRegion(
            value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OriginDbRegion?) {
        // A null region is refused instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
