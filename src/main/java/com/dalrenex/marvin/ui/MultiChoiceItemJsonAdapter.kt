/*
 * Moshi adapter that writes a MultiChoiceItem as just its code string, or JSON null for a null
 * item; reading always throws UnsupportedOperationException.
 */
package com.dalrenex.marvin.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class MultiChoiceItemJsonAdapter : JsonAdapter<MultiChoiceItem>() {
    override fun toJson(writer: JsonWriter, value: MultiChoiceItem?) {
        writer.value(value?.code)
    }

    override fun fromJson(reader: JsonReader): MultiChoiceItem? {
        throw UnsupportedOperationException("Reader not supported")
    }
}
