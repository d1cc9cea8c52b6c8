/*
 * Converts PreFlightLoginResponse to and from a JSON object with Moshi, delegating the tier and
 * the LocalDateTime to adapters fetched from the given Moshi instance. Those adapters are looked
 * up once, at construction, so a Moshi without an adapter for either type fails when this adapter
 * is created. fromJson reads keys in any order, skips unknown ones and checks for missing keys
 * only after the object ends; toJson writes tier then expires.
 */
package com.dalrenex.marvin.preflight

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.LocalDateTime

/**
 * ```kotlin
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * // Source: PreFlightLoginResponse
 * ```
 */
class PreFlightLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PreFlightLoginResponse>() {
  /**
   * Index 0 is "tier" and index 1 is "expires", matching the when branches in fromJson; other
   * names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "tier",
      "expires")

  private val preFlightTierAdapter: JsonAdapter<PreFlightTier> = moshi.adapter(PreFlightTier::class.java,
      emptySet(), "tier")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java,
      emptySet(), "expires")

  /**
   * 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for "PreFlightLoginResponse" and 1
   * for ")".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PreFlightLoginResponse").append(')') }

  override fun fromJson(reader: JsonReader): PreFlightLoginResponse {
    var tier: PreFlightTier? = null
    var expires: LocalDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once, while a key that is absent is reported later,
        // when the object is built.
        0 -> tier = preFlightTierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tier",
            "tier", reader)
        1 -> expires = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires",
            "expires", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"tier":…} alone, expires stays null and missingProperty is thrown for "expires".
    return PreFlightLoginResponse(
        tier = tier ?: throw Util.missingProperty("tier", "tier", reader),
        expires = expires ?: throw Util.missingProperty("expires", "expires", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PreFlightLoginResponse?) {
    // Null is rejected here, so a nullable response must be written through nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tier")
    preFlightTierAdapter.toJson(writer, value_.tier)
    writer.name("expires")
    localDateTimeAdapter.toJson(writer, value_.expires)
    writer.endObject()
  }
}
