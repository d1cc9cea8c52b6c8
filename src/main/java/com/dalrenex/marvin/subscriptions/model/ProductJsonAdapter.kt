/*
 * Converts Product to and from JSON objects for Moshi. fromJson matches each name to an index in
 * options, reads the value with the adapter for its type, and records in mask0 which defaulted
 * fields appeared. After the object closes, it calls either the plain constructor or a reflective
 * constructor that fills in the missing defaults. toJson writes all five fields in a fixed order,
 * and constructorRef is the only state kept between calls.
 */
package com.dalrenex.marvin.subscriptions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
  /**
   * selectName returns indices in this order, so the when branches in fromJson must list the same
   * fields at the same positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "kind",
      "title", "regionCode", "hidden")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "regionCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hidden")

  @Volatile
  private var constructorRef: Constructor<Product>? = null

  override fun toString(): String {
    // 29 is the exact length of "GeneratedJsonAdapter(Product)", so the builder never has to grow.
    return buildString(29) {
      append("GeneratedJsonAdapter(").append("Product").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): Product {
    var code: String? = null
    var kind: String? = null
    var title: String? = null
    var regionCode: String? = null
    var hidden: Boolean? = false
    // Starts with every bit set; bit value 8 stands for regionCode and 16 for hidden, and a set
    // bit tells the constructor to apply that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required string fails here, while a name that never
          // appears fails later with missingProperty; a repeated name keeps its last value.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        1 -> {
          kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind",
              reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        3 -> {
          regionCode = nullableStringAdapter.fromJson(reader)
          // Mark regionCode as present so its default is not applied.
          mask0 = mask0 and (8).inv()
        }
        4 -> {
          hidden = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hidden", "hidden",
              reader)
          // Mark hidden as present so its default is not applied.
          mask0 = mask0 and (16).inv()
        }
      }
    }
    reader.endObject()
    // -1 with bits 8 and 16 cleared is -25, meaning both regionCode and hidden were read and no
    // default is needed. With only code, kind and title present, the mask stays -1 and the
    // reflective branch runs.
    if (mask0 == -25) {
      @Suppress("UNCHECKED_CAST")
      return Product(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          regionCode = regionCode,
          hidden = hidden!!
      )
    } else {
      // The synthetic defaults constructor takes the five fields, the mask and a marker; it is
      // looked up once and then reused from constructorRef.
      val localConstructor: Constructor<Product> = this.constructorRef
          ?: Product::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      @Suppress("UNCHECKED_CAST")
      return localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          kind ?: throw Util.missingProperty("kind", "kind", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          regionCode,
          hidden,
          mask0,
          null
      )
    }
  }

  /**
   * A null Product is rejected instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Product?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("kind")
    stringAdapter.toJson(writer, value_.kind)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("regionCode")
    nullableStringAdapter.toJson(writer, value_.regionCode)
    writer.name("hidden")
    booleanAdapter.toJson(writer, value_.hidden)
    writer.endObject()
  }
}
