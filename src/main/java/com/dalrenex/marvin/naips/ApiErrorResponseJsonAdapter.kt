/*
 * Converts ApiErrorResponse to and from JSON objects by reading fields by name and writing them in
 * a fixed order. Both fields go through one shared String adapter. Reading rejects an explicit
 * null and rejects a missing field, so every object returned has both strings set.
 */
package com.dalrenex.marvin.naips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class ApiErrorResponse(
 *         @Json(name = "code")
 *         val code: String,
 *
 *         @Json(name = "description")
 *         val description: String)
 * ```
 */
class ApiErrorResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ApiErrorResponse>() {
    /**
     * Index order matters: selectName returns 0 for "code" and 1 for "description", matching the
     * when branches below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("code", "description")
    /**
     * One adapter serves both fields, since both are non-null Strings with no qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Fields may arrive in any order; a repeated name keeps the last value. For example
     * {"description":"x","code":"E1"} yields code E1 and description x.
     */
    override fun fromJson(reader: JsonReader): ApiErrorResponse {
        var code: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "code", "code", reader)

                1 ->
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "description", "description", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is dropped along with its whole value, even when that value
                    // is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked only after the object ends, so the exception names the first
        // absent property, code before description.
        return ApiErrorResponse(
                code = code
                    ?: throw Util.missingProperty("code", "code", reader),
                description = description
                    ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers that need null must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ApiErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable name for debugging and error messages.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("ApiErrorResponse")
        append(')')
    }
}
