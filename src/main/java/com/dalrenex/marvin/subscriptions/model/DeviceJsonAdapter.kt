/*
 * Converts a JSON object with keys id, guid, guidExpires and trafficKey into a Device and back
 * through Moshi. fromJson reads the keys in any order and records in a bit mask which defaulted
 * parameters appeared. It then builds the Device with the plain constructor, or with a cached
 * reflective one that fills in defaults. toJson writes the four keys in a fixed order with the
 * same adapters.
 */
package com.dalrenex.marvin.subscriptions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime

/**
 * Generated JSON adapter for [Device].
 */
public class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
  /**
   * Position in this list is the index selectName returns, so reordering it must be matched in the
   * when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "guid", "guidExpires",
      "trafficKey")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guid")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "guidExpires")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "trafficKey")

  @Volatile
  private var constructorRef: Constructor<Device>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Device").append(')') }

  override fun fromJson(reader: JsonReader): Device {
    var id: Long? = null
    var guid: String? = null
    var guidExpires: LocalDateTime? = null
    var trafficKey: String? = null
    // Starts with all bits set; bit 2 is cleared for guidExpires and bit 3 for trafficKey, their
    // parameter positions, while id and guid take no bits.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit JSON null for id fails here with unexpectedNull, while a missing id key
          // fails only after the object is closed, with missingProperty.
          id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          guid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid",
              reader)
        }
        2 -> {
          guidExpires = this.localDateTimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("guidExpires", "guidExpires", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          trafficKey = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both defaulted keys seen the mask is 0xfffffff3; if trafficKey is absent, bit 3 stays
    // set, giving 0xfffffffb, and the constructor's default is used for it.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Device(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
        guidExpires = guidExpires as LocalDateTime,
        trafficKey = trafficKey
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Device> = this.constructorRef ?:
          Device::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, LocalDateTime::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
          this.constructorRef = it }
      // Each set bit in mask0 makes the constructor ignore the passed value, so the null sent for
      // an absent guidExpires is replaced by that parameter's default.
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        guid ?: throw Util.missingProperty("guid", "guid", reader),
        guidExpires,
        trafficKey,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Device?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.longAdapter.toJson(writer, value_.id)
    writer.name("guid")
    this.stringAdapter.toJson(writer, value_.guid)
    writer.name("guidExpires")
    this.localDateTimeAdapter.toJson(writer, value_.guidExpires)
    writer.name("trafficKey")
    this.nullableStringAdapter.toJson(writer, value_.trafficKey)
    writer.endObject()
  }
}
