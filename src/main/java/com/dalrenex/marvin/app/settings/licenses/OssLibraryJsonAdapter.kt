/*
 * Reads and writes an OssLibrary as a JSON object with seven keys. The strings, the nested scm
 * object and both license lists go through adapters taken from the Moshi instance at construction.
 * fromJson records in a bitmask which keys appeared. If all seven were present it calls the plain
 * constructor; otherwise it uses the defaults-aware constructor, found by reflection and cached in
 * constructorRef. toJson writes every property back under the same key names, in the order of the
 * options table.
 */
package com.dalrenex.marvin.app.settings.licenses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OssLibraryJsonAdapter(moshi: Moshi) : JsonAdapter<OssLibrary>() {
  /**
   * Key order here fixes the index selectName returns and the mask bit each key clears in
   * fromJson, so reordering it shifts both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "artifactId",
      "version", "name", "scm", "spdxLicenses", "unknownLicenses")

  /**
   * One string adapter serves groupId, artifactId, version and name alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "groupId")

  private val nullableScmAdapter: JsonAdapter<OssLibrary.Scm?> = moshi.adapter(OssLibrary.Scm::class.java,
      emptySet(), "scm")

  private val nullableListOfLicenseAdapter:
      JsonAdapter<List<OssLibrary.License>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OssLibrary.License::class.java),
      emptySet(), "spdxLicenses")

  /**
   * Looked up on first use by the defaults path and reused afterwards; concurrent first calls may
   * each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<OssLibrary>? = null

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("OssLibrary").append(')') }

  override fun fromJson(reader: JsonReader): OssLibrary {
    var groupId: String? = null
    var artifactId: String? = null
    var version: String? = null
    var name: String? = null
    var scm: OssLibrary.Scm? = null
    var spdxLicenses: List<OssLibrary.License>? = null
    var unknownLicenses: List<OssLibrary.License>? = null
    // Starts with every bit set, and each known key clears its own bit, so a set bit afterwards
    // means that key never appeared. A key present with a JSON null still clears its bit and
    // yields null rather than the default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names not in options are skipped along with their values, so extra keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If a key repeats, the later value overwrites the earlier one.
          groupId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          artifactId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          version = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          scm = nullableScmAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          spdxLicenses = nullableListOfLicenseAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          unknownLicenses = nullableListOfLicenseAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 6 gives 0xffffff80, meaning all seven keys were seen. Example: with only
    // groupId and name present, mask is 0xfffffff6, so the else branch runs.
    if (mask == 0xffffff80.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return OssLibrary(
          groupId = groupId,
          artifactId = artifactId,
          version = version,
          name = name,
          scm = scm,
          spdxLicenses = spdxLicenses,
          unknownLicenses = unknownLicenses
      )
    } else {
      // This constructor takes the seven arguments, then the mask and a marker. Each set bit makes
      // that parameter use its declared default instead of the passed value, so with 0xfffffff6,
      // artifactId, version, scm and both license lists get defaults.
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?:
          OssLibrary::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, OssLibrary.Scm::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return constructorRef.newInstance(groupId, artifactId, version, name, scm, spdxLicenses,
          unknownLicenses, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: OssLibrary?) {
    // Null input is rejected; callers that need null must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including null properties, which are handed to the writer as nulls.
    writer.beginObject()
    writer.name("groupId")
    nullableStringAdapter.toJson(writer, value.groupId)
    writer.name("artifactId")
    nullableStringAdapter.toJson(writer, value.artifactId)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value.version)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("scm")
    nullableScmAdapter.toJson(writer, value.scm)
    writer.name("spdxLicenses")
    nullableListOfLicenseAdapter.toJson(writer, value.spdxLicenses)
    writer.name("unknownLicenses")
    nullableListOfLicenseAdapter.toJson(writer, value.unknownLicenses)
    writer.endObject()
  }
}
