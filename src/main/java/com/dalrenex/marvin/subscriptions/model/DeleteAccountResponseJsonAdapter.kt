/*
 * Reads and writes DeleteAccountResponse as a JSON object with a single description field,
 * skipping any other names while reading. The field is required in both directions. A JSON null
 * fails as an unexpected null, and an absent name fails as a missing property once the object has
 * ended.
 */
package com.dalrenex.marvin.subscriptions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteAccountResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DeleteAccountResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DeleteAccountResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): DeleteAccountResponse {
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
          0 -> {
        description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
      }
      }
    }
    // The missing-property check runs only after endObject, so any unknown trailing names are
    // consumed first.
    reader.endObject()
    return DeleteAccountResponse(
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteAccountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes exactly one name, so any extra data skipped during reading is not carried back out.
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
