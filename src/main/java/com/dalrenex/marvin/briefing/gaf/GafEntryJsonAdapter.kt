/*
 * Converts GafEntry to and from JSON by hand with Moshi's streaming reader and writer. fromJson
 * reads each known field into a nullable local, skips unknown names, then builds the entry and
 * throws if any field is absent; toJson writes all seven fields in a fixed order. Strings and
 * times go through adapters taken from the given Moshi, so timestamps use whatever LocalDateTime
 * adapter it holds, such as GafTimeAdapter in GafModule.
 */
package com.dalrenex.marvin.briefing.gaf

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class GafEntryJsonAdapter(moshi: Moshi) : JsonAdapter<GafEntry>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is category through 6 for area.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "category",
        "name",
        "code",
        "key",
        "validFrom",
        "validTill",
        "area"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "category")
    /**
     * One adapter serves both validFrom and validTill.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "validFrom")

    override fun toString(): String {
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("GafEntry").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): GafEntry {
        var category: String? = null
        var name: String? = null
        var code: String? = null
        var key: String? = null
        var validFrom: LocalDateTime? = null
        var validTill: LocalDateTime? = null
        var area: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the option index for a known name, or -1 otherwise; a repeated name
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull at once, while an absent field is
                // only caught after the loop.
                0 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                    "category", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                    reader)
                3 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                    reader)
                4 -> validFrom = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validFrom",
                    "validFrom", reader)
                5 -> validTill = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validTill",
                    "validTill", reader)
                6 -> area = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null here was absent, and missingProperty names it; an object with six
        // of the seven fields fails rather than yielding a partial entry.
        return GafEntry(
            category = category ?: throw Util.missingProperty("category", "category", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            validFrom = validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader),
            validTill = validTill ?: throw Util.missingProperty("validTill", "validTill", reader),
            area = area ?: throw Util.missingProperty("area", "area", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GafEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Output order follows this sequence, not the options list.
        writer.beginObject()
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("validFrom")
        localDateTimeAdapter.toJson(writer, value.validFrom)
        writer.name("validTill")
        localDateTimeAdapter.toJson(writer, value.validTill)
        writer.name("area")
        stringAdapter.toJson(writer, value.area)
        writer.endObject()
    }
}
