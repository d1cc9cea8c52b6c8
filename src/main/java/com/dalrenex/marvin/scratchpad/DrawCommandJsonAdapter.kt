/*
 * Converts DrawCommand to and from a JSON object with the keys touchPath, brush and userScale,
 * passing each value to an adapter taken from the Moshi instance at construction. fromJson reads
 * keys in any order into nullable locals and builds the DrawCommand only after the object closes,
 * so both an explicit null and a missing key raise errors. toJson always writes the three keys in
 * a fixed order and rejects a null command.
 */
package com.dalrenex.marvin.scratchpad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DrawCommandJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrawCommand>() {
  /**
   * The order of these names gives the indexes 0, 1 and 2 that selectName returns, so reordering
   * them would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("touchPath", "brush", "userScale")

  private val listOfCommandPointAdapter: JsonAdapter<List<CommandPoint>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommandPoint::class.java),
      emptySet(), "touchPath")

  private val brushAdapter: JsonAdapter<Brush> = moshi.adapter(Brush::class.java,
      emptySet(), "brush")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "userScale")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DrawCommand").append(')')
    }

  override fun fromJson(reader: JsonReader): DrawCommand {
    var touchPath: List<CommandPoint>? = null
    var brush: Brush? = null
    var userScale: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, naming the property and the reader's current
        // path.
        0 -> touchPath = listOfCommandPointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("touchPath", "touchPath", reader)
        1 -> brush = brushAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brush", "brush", reader)
        2 -> userScale = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userScale",
            "userScale", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, so unknown
          // keys are ignored without breaking the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, its last value wins. For example, {"brush":…, "userScale":1.0} with
    // no touchPath gets past endObject and then throws missingProperty for touchPath here.
    return DrawCommand(
        touchPath = touchPath ?: throw Util.missingProperty("touchPath", "touchPath", reader),
        brush = brush ?: throw Util.missingProperty("brush", "brush", reader),
        userScale = userScale ?: throw Util.missingProperty("userScale", "userScale", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DrawCommand?) {
    if (value_ == null) {
      // Null is refused so the written output always has all three keys; callers that need null
      // must wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("touchPath")
    listOfCommandPointAdapter.toJson(writer, value_.touchPath)
    writer.name("brush")
    brushAdapter.toJson(writer, value_.brush)
    writer.name("userScale")
    floatAdapter.toJson(writer, value_.userScale)
    writer.endObject()
  }
}
