/*
 * Converts AuthHeader to and from a JSON object with string fields "name" and "value". Reading
 * keeps each field in a nullable local and builds the AuthHeader only after the object closes, so
 * the key order in the input does not matter. Writing puts name first, then value.
 */
package com.dalrenex.marvin.downloads.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthHeaderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthHeader>() {
  /**
   * selectName returns 0 or 1 by position in this list and -1 for any other key, so this order
   * must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AuthHeader").append(')')
  }

  public override fun fromJson(reader: JsonReader): AuthHeader {
      var name__: String? = null
      var value__: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> name__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                  "name", reader)
              1 -> value__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                  "value", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // An explicit JSON null fails earlier with unexpectedNull. An absent key reaches this point
      // instead, so {"name":"a"} fails with missingProperty for value.
      return AuthHeader(
          name = name__ ?: throw Util.missingProperty("name", "name", reader),
          value = value__ ?: throw Util.missingProperty("value__", "value", reader)
      )
  }

  public override fun toJson(writer: JsonWriter, `value`: AuthHeader?) {
      if (`value` == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("name")
      stringAdapter.toJson(writer, `value`.name)
      writer.name("value")
      stringAdapter.toJson(writer, `value`.value)
      writer.endObject()
  }
}
