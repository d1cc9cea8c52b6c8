/*
 * Reads and writes Wind as a JSON object with float keys direction and speed, using one float
 * adapter taken from the supplied Moshi. Both keys are required on read, so fromJson always calls
 * the Wind constructor directly.
 */
package com.dalrenex.marvin.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WindJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Wind>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "direction",
            "speed",
        )
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.javaPrimitiveType!!,
            emptySet<Annotation>(),
            "direction",
        )

    /**
     * Capacity 26 fits exactly: 21 prefix characters, 4 for Wind and 1 closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(26).run {
            append("GeneratedJsonAdapter(").append("Wind").append(')')
            toString()
        }

    override fun fromJson(reader: JsonReader): Wind {
        // Nullable locals record absence: a key never seen leaves its local null.
        var direction: Float? = null
        var speed: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws at once via unexpectedNull, and a repeated key overwrites the
                // earlier value.
                0 ->
                    direction =
                        floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("direction", "direction", reader)

                1 ->
                    speed =
                        floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("speed", "speed", reader)
            }
        }
        reader.endObject()
        // Runs only after the whole object is consumed, and a missing key throws a
        // JsonDataException from missingProperty.
        return Wind(
            direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
            speed = speed ?: throw Util.missingProperty("speed", "speed", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Wind?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key names match options, so this output reads back through fromJson.
        writer.beginObject()
        writer.name("direction")
        floatAdapter.toJson(writer, value_.direction)
        writer.name("speed")
        floatAdapter.toJson(writer, value_.speed)
        writer.endObject()
    }
}
