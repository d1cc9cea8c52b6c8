/*
 * Converts RouteSegment to and from a JSON object through Moshi. fromJson reads keys in any order
 * into local variables by matching them against the options table. It builds the segment only
 * after the object closes. toJson writes all five keys in a fixed order. Only point is required,
 * while the other four fields accept a JSON null or an absent key.
 */
package com.dalrenex.marvin.ifis

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RouteSegmentJsonAdapter(moshi: Moshi) : JsonAdapter<RouteSegment>() {
    /**
     * The index of each name here is the case number in fromJson's when. Reordering or inserting a
     * name must be mirrored there, or values land in the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("airway", "point", "speed",
        "level", "flightRules")

    /**
     * One adapter serves all four nullable fields; the field name passed in only labels lookup
     * errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "airway")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "point")

    /**
     * The capacity of 34 is the exact length of GeneratedJsonAdapter(RouteSegment): 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RouteSegment").append(')') }

    override fun fromJson(reader: JsonReader): RouteSegment {
        var airway: String? = null
        var point: String? = null
        var speed: String? = null
        var level: String? = null
        var flightRules: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> airway = nullableStringAdapter.fromJson(reader)
                // A JSON null for point fails here at once, naming the property and the key,
                // instead of waiting for the missing-property check.
                1 -> point = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("point", "point", reader)
                2 -> speed = nullableStringAdapter.fromJson(reader)
                3 -> level = nullableStringAdapter.fromJson(reader)
                4 -> flightRules = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject, so every key has been seen; a point that never appeared
        // throws here.
        return RouteSegment(
            airway = airway,
            point = point ?: throw Util.missingProperty("point", "point", reader),
            speed = speed,
            level = level,
            flightRules = flightRules
        )
    }

    override fun toJson(writer: JsonWriter, value_: RouteSegment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airway")
        // A null optional field is handed to the writer as null, and the writer's null settings
        // decide whether its key appears.
        nullableStringAdapter.toJson(writer, value_.airway)
        writer.name("point")
        stringAdapter.toJson(writer, value_.point)
        writer.name("speed")
        nullableStringAdapter.toJson(writer, value_.speed)
        writer.name("level")
        nullableStringAdapter.toJson(writer, value_.level)
        writer.name("flightRules")
        nullableStringAdapter.toJson(writer, value_.flightRules)
        writer.endObject()
    }}
