/*
 * Moshi adapter that reads and writes a ServerResponse as a JSON object of three string fields.
 * One shared String adapter handles every field, and a prebuilt Options table lets selectName turn
 * each key into an index.
 */
package com.dalrenex.marvin.naips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ServerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ServerResponse>() {
  /**
   * The order here fixes the indexes 0 to 2 that the when in fromJson branches on, so reordering
   * these names remaps the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "resultCode",
      "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ServerResponse").append(')')
    }

  /**
   * A key holding JSON null throws at once, while a key absent from the object throws only after
   * the whole object is read; if a key repeats, its last value wins.
   */
  override fun fromJson(reader: JsonReader): ServerResponse {
    var description: String? = null
    var resultCode: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description", "description", reader)
        1 -> resultCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resultCode", "resultCode", reader)
        2 -> status = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so both the name and its value are
          // skipped, letting extra server fields pass without failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServerResponse(
        description = description ?: throw Util.missingProperty("description", "description", reader),
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: ServerResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("resultCode")
    stringAdapter.toJson(writer, value_.resultCode)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
