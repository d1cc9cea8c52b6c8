/*
 * Moshi adapter that reads an Interval with Interval.parse and writes it with toString. The module
 * wraps it with nullSafe so that JSON nulls map to null.
 */
package com.dalrenex.marvin.naips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.threeten.extra.Interval

class NaipsIntervalAdapter : JsonAdapter<Interval>() {
    override fun fromJson(reader: JsonReader): Interval? {
        // nextString throws on a non-string token, and a string that Interval.parse cannot read
        // makes it throw too.
        return reader.nextString()?.let { string ->
            Interval.parse(string)
        }
    }

    override fun toJson(writer: JsonWriter, value: Interval?) {
        writer.value(value?.toString())
    }
}
