/*
 * Converts Database objects to and from JSON objects keyed id, org, version, created, md5, url and
 * status. fromJson walks the object once. It stores each recognized field and clears a mask bit
 * for each optional field it sees. It then builds the object through the ordinary constructor, or,
 * when any optional field was absent, through Kotlin's synthetic defaults constructor, found by
 * reflection and cached. toJson writes every field under the same names.
 */
package com.dalrenex.marvin.subscriptions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

class DatabaseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Database>() {

  /**
   * The name indexes here match the when branches in fromJson, so reordering the names shifts
   * which field each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "org", "version", "created",
      "md5", "url", "status")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "org")

  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
      emptySet(), "created")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "md5")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others.
   */
  @Volatile
  private var constructorRef: Constructor<Database>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Database").append(')')
    }

  override fun fromJson(reader: JsonReader): Database {
    // Every bit starts set; bits 0x8, 0x10, 0x20 and 0x40 stand for created, md5, url and status,
    // and each is cleared when its name is read.
    var mask0 = -1
    var id: Long? = null
    var org: String? = null
    var version: Long? = null
    var created: LocalDate? = null
    var md5: String? = null
    var url: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
          0 -> {
        // A JSON null for a required field fails here, while an absent field fails later as a
        // missing property.
        id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
      }
          1 -> {
        org = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("org", "org", reader)
      }
          2 -> {
        version = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
            reader)
      }
          3 -> {
        // An explicit null still counts as present, so the bit is cleared and null is passed in
        // place of the default.
        created = nullableLocalDateAdapter.fromJson(reader)
        mask0 = mask0 and 0x8.inv()
      }
          4 -> {
        md5 = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0x10.inv()
      }
          5 -> {
        url = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0x20.inv()
      }
          6 -> {
        status = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0x40.inv()
      }
      }
    }
    reader.endObject()
    // 0xffffff87 is -1 with bits 3 to 6 cleared, so equality means all four optional names
    // appeared. If only md5 appeared, mask0 is 0xffffffef and the defaults path runs.
    if (mask0 == 0xffffff87.toInt()) {
      // All parameters with defaults were present, we can call the constructor directly
      return Database(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          org = org ?: throw Util.missingProperty("org", "org", reader),
          version = version ?: throw Util.missingProperty("version", "version", reader),
          created = created,
          md5 = md5,
          url = url,
          status = status
      )
    }
    // We have to use the default constructor with optionals
    val localConstructor: Constructor<Database> = this.constructorRef ?:
        Database::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, Long::class.javaPrimitiveType, LocalDate::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passing mask0 lets the constructor use the default for each bit still set. With url absent,
    // bit 0x20 stays set and url gets its default of null. The trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        org ?: throw Util.missingProperty("org", "org", reader),
        version ?: throw Util.missingProperty("version", "version", reader),
        created,
        md5,
        url,
        status,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Database?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written under the same names fromJson reads, so this adapter can read its own
    // output back.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("org")
    stringAdapter.toJson(writer, value_.org)
    writer.name("version")
    longAdapter.toJson(writer, value_.version)
    writer.name("created")
    nullableLocalDateAdapter.toJson(writer, value_.created)
    writer.name("md5")
    nullableStringAdapter.toJson(writer, value_.md5)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
