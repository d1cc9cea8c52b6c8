/*
 * Reads and writes AuthResponse as a JSON object with "expires" and "headers" keys. Both values go
 * to adapters looked up once from the Moshi instance at construction. fromJson builds the result
 * only after the whole object is read.
 */
package com.dalrenex.marvin.downloads.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

public class AuthResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthResponse>() {
  /**
   * Index 0 maps to expires and 1 to headers in the when below. -1 marks an unknown key, whose
   * whole value is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expires", "headers")

  /**
   * Moshi has no built-in LocalDateTime adapter, so the Moshi instance passed in must have one
   * registered or construction throws.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "expires")

  /**
   * Each list element is converted by the AuthHeader adapter that this Moshi instance resolves.
   */
  private val listOfAuthHeaderAdapter: JsonAdapter<List<AuthHeader>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AuthHeader::class.java), emptySet(),
      "headers")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AuthResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): AuthResponse {
      var expires__: LocalDateTime? = null
      var headers__: List<AuthHeader>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> expires__ = localDateTimeAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("expires", "expires", reader)
              1 -> headers__ = listOfAuthHeaderAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("headers", "headers", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // A missing key throws missingProperty. An empty headers array is accepted and gives an
      // empty list.
      return AuthResponse(
          expires = expires__ ?: throw Util.missingProperty("expires", "expires", reader),
          headers = headers__ ?: throw Util.missingProperty("headers", "headers", reader)
      )
  }

  public override fun toJson(writer: JsonWriter, `value`: AuthResponse?) {
      if (`value` == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("expires")
      localDateTimeAdapter.toJson(writer, `value`.expires)
      writer.name("headers")
      listOfAuthHeaderAdapter.toJson(writer, `value`.headers)
      writer.endObject()
  }
}
