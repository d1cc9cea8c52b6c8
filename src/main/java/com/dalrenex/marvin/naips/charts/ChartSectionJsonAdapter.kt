/*
 * Converts ChartSection to and from a JSON object with keys "heading", "chartItems" and
 * "attribution". One string adapter serves both string fields, and the chart list goes through a
 * List<Chart> adapter obtained from Moshi. fromJson takes the keys in any order and checks that
 * each one is present only once the object is closed, while toJson writes the three keys in a
 * fixed order.
 */
package com.dalrenex.marvin.naips.charts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Explicit [JsonAdapter] for [ChartSection]. All fields are required and non-null.
 */
class ChartSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChartSection>() {

    /**
     * These positions match the when branches in fromJson: 0 is heading, 1 is chartItems and 2 is
     * attribution.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("heading", "chartItems", "attribution")

    /**
     * Heading and attribution are both plain strings, so they share this one adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "heading")

    private val listOfChartAdapter: JsonAdapter<List<Chart>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Chart::class.java), emptySet(), "chartItems")

    override fun toString(): String = "GeneratedJsonAdapter(${"ChartSection"})"

    override fun fromJson(reader: JsonReader): ChartSection {
        var heading: String? = null
        var chartItems: List<Chart>? = null
        var attribution: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any key fails at once with unexpectedNull, but an empty chartItems
            // array is accepted and gives an empty list.
            when (reader.selectName(options)) {
                0 -> heading = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("heading", "heading", reader)
                1 -> chartItems = listOfChartAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chartItems", "chartItems", reader)
                2 -> attribution = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attribution", "attribution", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null here never appeared in the object, and missingProperty reports the
        // first absent one in the order the fields are declared.
        return ChartSection(
            heading ?: throw Util.missingProperty("heading", "heading", reader),
            chartItems ?: throw Util.missingProperty("chartItems", "chartItems", reader),
            attribution ?: throw Util.missingProperty("attribution", "attribution", reader),
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; a caller that needs null output
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ChartSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("heading")
        stringAdapter.toJson(writer, value.heading)
        writer.name("chartItems")
        listOfChartAdapter.toJson(writer, value.chartItems)
        writer.name("attribution")
        stringAdapter.toJson(writer, value.attribution)
        writer.endObject()
    }
}
