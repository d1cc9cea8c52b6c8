/*
 * Restricted-area statuses carry an integer code, and Gson uses the nested adapter to write that
 * code as a JSON number and to read it back through fromCode.
 */
package com.dalrenex.marvin.naips

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

@com.google.gson.annotations.JsonAdapter(RestrictedAreaStatus.JsonAdapter::class)
enum class RestrictedAreaStatus(val code: Int) {
    RA1(1),
    RA2(2),
    RA3(3);

    class JsonAdapter : TypeAdapter<RestrictedAreaStatus>() {
        override fun write(writer: JsonWriter, status: RestrictedAreaStatus?) {
            writer.value(status!!.code)
        }

        override fun read(reader: JsonReader): RestrictedAreaStatus? {
            // A code matching no entry yields null rather than an error.
            return fromCode(reader.nextInt())
        }
    }

    companion object {
        fun fromCode(code: Int) : RestrictedAreaStatus? {
            return entries.find { it.code == code }
        }
    }
}
