/*
 * Reads and writes CommandPoint as a JSON object with float fields "x" and "y".
 */
package com.dalrenex.marvin.scratchpad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommandPointJsonAdapter(moshi: Moshi) : JsonAdapter<CommandPoint>() {
  /**
   * selectName returns the index in this list, so 0 is "x" and 1 is "y".
   */
  private val options = JsonReader.Options.of("x", "y")

  private val floatAdapter = moshi.adapter<Float>(Float::class.java, emptySet(), "x")

  override fun fromJson(reader: JsonReader): CommandPoint {
    var x: Float? = null
    var y: Float? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a field throws rather than being stored.
        0 -> x = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        1 -> y = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // If a key appears twice, the last value wins.
    reader.endObject()

    // A field absent from the object throws only after the whole object is read.
    val xf = x ?: throw Util.missingProperty("x", "x", reader)
    val yf = y ?: throw Util.missingProperty("y", "y", reader)

    return CommandPoint(xf, yf)
  }

  override fun toJson(writer: JsonWriter, value_: CommandPoint?) {
    // Null values are rejected here; nullable output needs the nullSafe wrapper.
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("x")
    floatAdapter.toJson(writer, value_.x)
    writer.name("y")
    floatAdapter.toJson(writer, value_.y)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CommandPoint)"
}
