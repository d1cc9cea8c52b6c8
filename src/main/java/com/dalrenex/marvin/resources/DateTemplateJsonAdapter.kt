/*
 * Reads and writes a DateTemplate as a JSON object with one "template" key. fromJson scans every
 * key, keeps the last "template" value and skips all others, then fails if none was seen. toJson
 * writes exactly that one key for any non-null value.
 */
package com.dalrenex.marvin.resources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
  "DEPRECATION",
  "unused",
  "ArrayInDataClass",
  "RedundantVisibilityModifier",
  "REDUNDANT_PROJECTION",
  "RemoveRedundantBackticks",
)
public class DateTemplateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DateTemplate>() {
  /**
   * selectName returns 0 for "template" and -1 for any other key, which drives the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("template")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DateTemplate").append(')') }

  override fun fromJson(reader: JsonReader): DateTemplate {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under "template" throws here instead of being stored.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "template", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object never contained "template", this throws instead of building a DateTemplate.
    return DateTemplate(
        name = name ?: throw Util.missingProperty("name", "template", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DateTemplate?) {
    // A null value is rejected outright, so callers that may pass null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("template")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
