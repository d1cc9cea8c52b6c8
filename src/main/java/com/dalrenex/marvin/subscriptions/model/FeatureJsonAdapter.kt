/*
 * Maps a JSON object with keys code, name and active to a Feature and back. Every parameter has a
 * default, so fromJson clears one mask bit for each key it sees. It uses the plain constructor
 * only when all three keys appeared, and otherwise a cached reflective constructor that applies
 * defaults for the missing ones. toJson writes all three keys.
 */
package com.dalrenex.marvin.subscriptions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [Feature].
 */
public class FeatureJsonAdapter(moshi: Moshi) : JsonAdapter<Feature>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "active")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

  @Volatile
  private var constructorRef: Constructor<Feature>? = null

  /**
   * Capacity 29 is 21 prefix characters plus 7 for the type name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Feature").append(')') }

  override fun fromJson(reader: JsonReader): Feature {
    var code: String? = null
    var name: String? = null
    var active: Boolean? = null
    // Bit 0 tracks code, bit 1 name and bit 2 active; a key present with JSON null still clears
    // its bit, so an explicit null active stays null instead of becoming true.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          code = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          active = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys seen gives 0xfffffff8; for input {"code":"x"} only bit 0 is cleared, the mask
    // is 0xfffffffe, and the reflective constructor fills name with null and active with true.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Feature(
        code = code,
        name = name,
        active = active
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Feature> = this.constructorRef ?:
          Feature::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
      return localConstructor.newInstance(
        code,
        name,
        active,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Feature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    this.nullableStringAdapter.toJson(writer, value_.code)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("active")
    this.nullableBooleanAdapter.toJson(writer, value_.active)
    writer.endObject()
  }
}
