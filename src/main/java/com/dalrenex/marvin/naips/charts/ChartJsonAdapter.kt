/*
 * Moshi adapter that reads and writes a Chart as a JSON object with string title and icon and a
 * tabs array. Strings go through one shared String adapter, and tabs through a List<Tab> adapter
 * that Moshi resolves from the parameterized type.
 */
package com.dalrenex.marvin.naips.charts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ChartJsonAdapter(moshi: Moshi) : JsonAdapter<Chart>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "tabs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Each tab element is handled by whatever adapter Moshi has for Tab.
   */
  private val listOfTabAdapter: JsonAdapter<List<Tab>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tab::class.java), emptySet(),
      "tabs")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Chart").append(')')
    }

  /**
   * JSON null for a present key throws immediately; a missing key throws after the object ends; a
   * repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Chart {
    var title: String? = null
    var icon: String? = null
    var tabs: List<Tab>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        1 -> icon = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("icon", "icon", reader)
        2 -> tabs = listOfTabAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tabs", "tabs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their values, so extra fields do not fail the
          // parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Chart(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        tabs = tabs ?: throw Util.missingProperty("tabs", "tabs", reader)
        )
  }

  /**
   * Fields are always written in title, icon, tabs order; a null Chart throws unless the adapter
   * is wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Chart?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("tabs")
    listOfTabAdapter.toJson(writer, value_.tabs)
    writer.endObject()
  }
}
