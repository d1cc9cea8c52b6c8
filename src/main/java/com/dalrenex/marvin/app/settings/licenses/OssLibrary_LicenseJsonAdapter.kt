/*
 * Reads and writes OssLibrary.License as a JSON object with the keys identifier, name and url, all
 * through one string adapter. fromJson tracks the keys it sees in a bitmask. It calls the plain
 * constructor only when all three appeared; otherwise it uses the defaults-aware constructor
 * cached in constructorRef. toJson writes all three keys back in order.
 */
package com.dalrenex.marvin.app.settings.licenses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OssLibrary_LicenseJsonAdapter(moshi: Moshi) : JsonAdapter<OssLibrary.License>() {
  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "name", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "identifier")

  @Volatile
  private var constructorRef: Constructor<OssLibrary.License>? = null

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("OssLibrary.License").append(')') }

  override fun fromJson(reader: JsonReader): OssLibrary.License {
    var identifier: String? = null
    var name: String? = null
    var url: String? = null
    // All bits start set, and reading keys 0 to 2 clears bits 0 to 2, even when the value is null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          identifier = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, so every key was present. Example: a
    // license with only url gives 0xfffffffb, leaving bits 0 and 1 set, so identifier and name
    // take their defaults.
    if (mask == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return OssLibrary.License(
          identifier = identifier,
          name = name,
          url = url
      )
    } else {
      // Looked up once and then cached. The mask's set bits select which parameters use their
      // declared defaults, and the trailing null fills the marker parameter.
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?:
          OssLibrary.License::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return constructorRef.newInstance(identifier, name, url, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: OssLibrary.License?) {
    // Null input throws; wrap with nullSafe() to handle nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    nullableStringAdapter.toJson(writer, value.identifier)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
