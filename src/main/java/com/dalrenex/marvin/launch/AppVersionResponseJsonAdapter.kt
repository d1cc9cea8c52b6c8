/*
 * Reads and writes AppVersionResponse as a JSON object with three fields. fromJson matches key
 * names against a prebuilt options table and collects values in nullable locals. It skips unknown
 * keys, then builds the response, failing on a JSON null or a missing field. toJson writes all
 * three fields in a fixed order.
 */
package com.dalrenex.marvin.launch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppVersionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppVersionResponse>() {
  /**
   * The order here sets the selectName results 0, 1 and 2 that fromJson switches on.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("latestVersionCode", "updateTitle",
      "updateMessage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "latestVersionCode")

  /**
   * Both string fields use this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "updateTitle")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AppVersionResponse").append(')') }

  override fun fromJson(reader: JsonReader): AppVersionResponse {
    var latestVersionCode: Int? = null
    var updateTitle: String? = null
    var updateMessage: String? = null
    // Input must be a JSON object; any other type makes beginObject throw.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once rather than leaving the field unset.
        0 -> latestVersionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestVersionCode", "latestVersionCode", reader)
        1 -> updateTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTitle", "updateTitle", reader)
        2 -> updateMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateMessage", "updateMessage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field still null here was absent; for example, an object with only updateTitle fails on
    // latestVersionCode first.
    return AppVersionResponse(
        latestVersionCode = latestVersionCode ?: throw Util.missingProperty("latestVersionCode", "latestVersionCode", reader),
        updateTitle = updateTitle ?: throw Util.missingProperty("updateTitle", "updateTitle", reader),
        updateMessage = updateMessage ?: throw Util.missingProperty("updateMessage", "updateMessage", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppVersionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latestVersionCode")
    intAdapter.toJson(writer, value_.latestVersionCode)
    writer.name("updateTitle")
    stringAdapter.toJson(writer, value_.updateTitle)
    writer.name("updateMessage")
    stringAdapter.toJson(writer, value_.updateMessage)
    writer.endObject()
  }
}
