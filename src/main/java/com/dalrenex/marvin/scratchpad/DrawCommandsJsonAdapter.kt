/*
 * Reads and writes DrawCommands as a JSON object whose single key, drawCommands, holds an array. A
 * list adapter handles that array, so each element goes through whatever DrawCommand adapter Moshi
 * resolves. Unknown keys are skipped. A missing or null drawCommands value raises an error that
 * names the property entries and the JSON key drawCommands.
 */
package com.dalrenex.marvin.scratchpad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DrawCommandsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrawCommands>() {
  private val options: JsonReader.Options = JsonReader.Options.of("drawCommands")

  private val listOfDrawCommandAdapter: JsonAdapter<List<DrawCommand>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DrawCommand::class.java),
      emptySet(), "entries")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DrawCommands").append(')')
    }

  override fun fromJson(reader: JsonReader): DrawCommands {
    var entries: List<DrawCommand>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated drawCommands key replaces the earlier list, and an empty array is accepted as
        // an empty list.
        0 -> entries = listOfDrawCommandAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("entries", "drawCommands", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrawCommands(
        entries = entries ?: throw Util.missingProperty("entries", "drawCommands", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DrawCommands?) {
    if (value_ == null) {
      // Null is refused so the output always has the drawCommands key; use nullSafe() to allow
      // null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("drawCommands")
    listOfDrawCommandAdapter.toJson(writer, value_.entries)
    writer.endObject()
  }
}
