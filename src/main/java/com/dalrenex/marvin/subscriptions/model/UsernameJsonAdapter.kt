/*
 * Reads and writes Username as a JSON object with a single username key, handing the string value
 * to the String adapter supplied by Moshi.
 */
package com.dalrenex.marvin.subscriptions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [Username].
 *
 */
class UsernameJsonAdapter(moshi: Moshi) : JsonAdapter<Username>() {
    private val options = JsonReader.Options.of("username")
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet<Annotation>(),
        "username")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Username)".toString()
    }

    override fun fromJson(reader: JsonReader): Username? {
        reader.beginObject()
        var username: String? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values; if username repeats, the last value is
            // kept.
            val selection = reader.selectName(options)
            if (selection == -1) {
                reader.skipName();
                reader.skipValue();
            }
            else if (selection == 0) {
                // A JSON null here raises an unexpected-null error, separate from the
                // missing-property error raised below when the key never appears at all.
                username = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("username", "username", reader)
            }
        }
        reader.endObject()
        if (username == null) {
            throw Util.missingProperty("username", "username", reader)
        }
        return Username(username)
    }

    override fun toJson(writer: JsonWriter, username: Username?) {
        if (username == null) {
            // Null values are rejected rather than written as JSON null; callers that need null
            // use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        this.stringAdapter.toJson(writer, username.username)
        writer.endObject()
    }
}
