/*
 * Converts a JSON response object into a JSONSubResponse and back, handing the nested subscriber
 * and device objects to the adapters Moshi supplies for those types. fromJson collects the five
 * keys in any order and requires a non-null code. A mask of which optional keys appeared chooses
 * between the plain constructor and a cached reflective one that fills defaults. toJson writes the
 * five keys in declaration order.
 */
package com.dalrenex.marvin.subscriptions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [JSONSubResponse].
 */
public class JSONSubResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JSONSubResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description",
      "subscriber", "device", "authDomain")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Shared by description and authDomain, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableSubscriberAdapter: JsonAdapter<Subscriber?> =
      moshi.adapter(Subscriber::class.java, emptySet(), "subscriber")

  private val nullableDeviceAdapter: JsonAdapter<Device?> = moshi.adapter(Device::class.java,
      emptySet(), "device")

  @Volatile
  private var constructorRef: Constructor<JSONSubResponse>? = null

  /**
   * Capacity 37 matches 21 prefix characters, 15 for the type name and one parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("JSONSubResponse").append(')') }

  override fun fromJson(reader: JsonReader): JSONSubResponse {
    var code: String? = null
    var description: String? = null
    var subscriber: Subscriber? = null
    var device: Device? = null
    var authDomain: String? = null
    // Code takes no bit because it has no default; bits 1 to 4 track description, subscriber,
    // device and authDomain, the parameter positions after code.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A JSON null code throws unexpectedNull here; a missing code key is detected only after
          // the object ends, where missingProperty is thrown on either path.
          code = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        1 -> {
          description = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          subscriber = this.nullableSubscriberAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          device = this.nullableDeviceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          authDomain = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are consumed, name and value both, so extra fields in a response are
          // ignored rather than failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 1 to 4 cleared from 0xffffffff give 0xffffffe1; a response with only code and device
    // leaves bits 1, 2 and 4 set, so the mask is 0xfffffff7 and the reflective constructor applies
    // the null defaults.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return JSONSubResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description,
        subscriber = subscriber,
        device = device,
        authDomain = authDomain
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<JSONSubResponse> = this.constructorRef ?:
          JSONSubResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Subscriber::class.java, Device::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
          this.constructorRef = it }
      return localConstructor.newInstance(
        code ?: throw Util.missingProperty("code", "code", reader),
        description,
        subscriber,
        device,
        authDomain,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: JSONSubResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    this.stringAdapter.toJson(writer, value_.code)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.name("subscriber")
    this.nullableSubscriberAdapter.toJson(writer, value_.subscriber)
    writer.name("device")
    this.nullableDeviceAdapter.toJson(writer, value_.device)
    writer.name("authDomain")
    this.nullableStringAdapter.toJson(writer, value_.authDomain)
    writer.endObject()
  }
}
