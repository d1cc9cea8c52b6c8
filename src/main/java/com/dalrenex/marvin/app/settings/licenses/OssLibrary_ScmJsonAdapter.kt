/*
 * Reads and writes OssLibrary.Scm as a JSON object with a single url key. fromJson notes in a
 * bitmask whether url appeared. If it did, it calls the plain constructor; if not, it uses the
 * defaults-aware constructor looked up by reflection and cached in constructorRef. toJson writes
 * url back.
 */
package com.dalrenex.marvin.app.settings.licenses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OssLibrary_ScmJsonAdapter(moshi: Moshi) : JsonAdapter<OssLibrary.Scm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  @Volatile
  private var constructorRef: Constructor<OssLibrary.Scm>? = null

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("OssLibrary.Scm").append(')') }

  override fun fromJson(reader: JsonReader): OssLibrary.Scm {
    var url: String? = null
    // Bit 0 clears when url is read, including when url is a JSON null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Any other key is skipped together with its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means url was seen. An empty object {} leaves mask at -1, so url takes its
    // declared default.
    if (mask == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return OssLibrary.Scm(
          url = url
      )
    } else {
      // The cached constructor takes url, the mask and a marker argument passed as null.
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?:
          OssLibrary.Scm::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return constructorRef.newInstance(url, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: OssLibrary.Scm?) {
    // Null values throw; wrap this adapter with nullSafe() to allow them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
