/*
 * Reads and writes AreaDetails as a JSON object with freezeLevel and conditions, handing each
 * field to an adapter taken from Moshi at construction. Reading accepts the fields in any order,
 * skips unknown names, and fails on a field that is null or absent. Writing rejects a null value.
 */
package com.dalrenex.marvin.smartbrief

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [AreaDetails].
 */
class AreaDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<AreaDetails>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is freezeLevel, 1 is
     * conditions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("freezeLevel", "conditions")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "freezeLevel")

    private val listOfWeatherConditionAdapter: JsonAdapter<List<WeatherCondition>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, WeatherCondition::class.java),
            emptySet(),
            "conditions"
        )

    override fun fromJson(reader: JsonReader): AreaDetails {
        var freezeLevel: String? = null
        var conditions: List<WeatherCondition>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any name not in options. A repeated known name overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once instead of leaving the field unset.
                0 -> freezeLevel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("freezeLevel", "freezeLevel", reader)

                1 -> conditions = listOfWeatherConditionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("conditions", "conditions", reader)

                -1 -> {
                    // Both the name and its whole value must be skipped so the reader stays on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object is read, so a field that appears late
        // still counts.
        return AreaDetails(
            freezeLevel ?: throw Util.missingProperty("freezeLevel", "freezeLevel", reader),
            conditions ?: throw Util.missingProperty("conditions", "conditions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AreaDetails?) {
        if (value == null) {
            // Null values can be written only through a nullSafe wrapper around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("freezeLevel")
        stringAdapter.toJson(writer, value.freezeLevel)
        writer.name("conditions")
        listOfWeatherConditionAdapter.toJson(writer, value.conditions)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AreaDetails)"
    }
}
