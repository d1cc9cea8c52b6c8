/*
 * Reads and writes ChartResponse as a JSON object with keys "sections" and "preflightTier",
 * handing each value to an adapter obtained from the supplied Moshi instance. fromJson stores each
 * value in a local nullable and builds the response only after the object closes, so the keys may
 * appear in any order. toJson always writes both keys in the same fixed order.
 */
package com.dalrenex.marvin.naips.charts

import com.dalrenex.marvin.preflight.PreFlightTier
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Explicit [JsonAdapter] for [ChartResponse]. Both fields are required and non-null.
 */
class ChartResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChartResponse>() {

    /**
     * selectName returns the index of the name in this list, so 0 is "sections" and 1 is
     * "preflightTier"; reordering these names means reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sections", "preflightTier")

    private val listOfChartSectionAdapter: JsonAdapter<List<ChartSection>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChartSection::class.java), emptySet(), "sections")

    private val preFlightTierAdapter: JsonAdapter<PreFlightTier> =
        moshi.adapter(PreFlightTier::class.java, emptySet(), "preFlightTier")

    override fun toString(): String = "GeneratedJsonAdapter(${"ChartResponse"})"

    override fun fromJson(reader: JsonReader): ChartResponse {
        var sections: List<ChartSection>? = null
        var preFlightTier: PreFlightTier? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites its earlier value, so the last one wins. An
            // explicit JSON null fails at once with unexpectedNull, while a key that never appears
            // is reported after the loop with missingProperty.
            when (reader.selectName(options)) {
                0 -> sections = listOfChartSectionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sections", "sections", reader)
                1 -> preFlightTier = preFlightTierAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("preFlightTier", "preflightTier", reader)
                -1 -> {
                    // An unrecognised key makes selectName return -1, and both its name and its
                    // value are skipped, so extra fields from the server do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChartResponse(
            sections ?: throw Util.missingProperty("sections", "sections", reader),
            preFlightTier ?: throw Util.missingProperty("preFlightTier", "preflightTier", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ChartResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        listOfChartSectionAdapter.toJson(writer, value.sections)
        writer.name("preflightTier")
        preFlightTierAdapter.toJson(writer, value.preFlightTier)
        writer.endObject()
    }
}
