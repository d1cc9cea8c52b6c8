/*
 * Converts PreFlightLoginRequest to and from a JSON object with Moshi. fromJson accepts keys in
 * any order, fills nullable locals, skips unknown keys and builds the object only once the object
 * has closed, so a missing key is detected at the end. toJson always writes username then password
 * through the one shared String adapter.
 */
package com.dalrenex.marvin.preflight

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```kotlin
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * // Source: PreFlightLoginRequest
 * ```
 */
class PreFlightLoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PreFlightLoginRequest>() {
  /**
   * The order fixes the indexes that selectName returns: 0 for "username", 1 for "password", and
   * -1 for any other name, which the when branches in fromJson depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "username",
      "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  /**
   * 43 is the exact length: "GeneratedJsonAdapter(" is 21 characters, "PreFlightLoginRequest" 21
   * and ")" 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PreFlightLoginRequest").append(')') }

  override fun fromJson(reader: JsonReader): PreFlightLoginRequest {
    var username: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once; if a key appears twice, the later value
        // overwrites the earlier.
        0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key is caught only here, for example {"username":"a"} leaves password null and
    // throws missingProperty for "password".
    return PreFlightLoginRequest(
        username = username ?: throw Util.missingProperty("username", "username", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PreFlightLoginRequest?) {
    // This adapter rejects null; callers must use nullSafe() to write a nullable value.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
