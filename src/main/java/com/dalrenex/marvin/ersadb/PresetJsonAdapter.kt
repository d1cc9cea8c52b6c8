/*
 * Reads and writes Preset objects as JSON through Moshi, mapping short keys such as "apt" and
 * "type" onto the airportCode and documentType properties. fromJson collects each recognised key
 * into a local variable and records which keys appeared in a bit mask. When every key was seen, it
 * calls the Preset constructor directly. Otherwise it passes the values and the mask to Kotlin's
 * synthetic default-argument constructor, found by reflection and cached. toJson writes the same
 * seven keys back in a fixed order, so output can be read again by fromJson.
 */
package com.dalrenex.marvin.ersadb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// Generated-style Moshi adapter for Preset.
class PresetJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Preset>() {
    /**
     * Caches the reflective constructor lookup across calls. If two threads race, each may look it
     * up once, and whichever result is stored last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Preset>? = null

    /**
     * The index of each key here is the value selectName returns, so the order must match the 0–6
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apt", "name", "type", "code",
            "presetType", "resourceFilename", "originDbRegion")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "airportCode")

    private val typeAdapter: JsonAdapter<Preset.Type> = moshi.adapter<Preset.Type>(Preset.Type::class.java,
            emptySet(), "presetType")

    override fun toString(): String {
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("Preset").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Preset {
        // Each of the seven low bits stands for one field and starts set; a bit is cleared when
        // its key is read. For example, reading only "apt" and "presetType" leaves -1 & ~1 & ~16 =
        // -18.
        var mask0 = -1
        var airportCode: String? = null
        var name: String? = null
        var documentType: String? = null
        var code: String? = null
        var presetType: Preset.Type? = null
        var resourceFilename: String? = null
        var originDbRegion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that appears twice simply overwrites the earlier value; its bit is
                    // already cleared.
                    airportCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    documentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // An explicit JSON null for presetType is rejected here, but a missing key is
                    // not, so presetType can still be null below.
                    presetType = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("presetType",
                            "presetType", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    resourceFilename = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    originDbRegion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 has all of bits 0–6 cleared, meaning every key appeared at least once.
        if (mask0 == -128) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return Preset(
                    airportCode = airportCode,
                    name = name,
                    documentType = documentType,
                    code = code,
                    presetType = presetType as Preset.Type,
                    resourceFilename = resourceFilename,
                    originDbRegion = originDbRegion
            )
        } else {
            // Reflectively look up the synthetic constructor that fills in defaults for missing values
            @Suppress("RedundantVisibilityModifier", "UNCHECKED_CAST", "LocalVariableName")
            val localConstructor: Constructor<Preset> = this.constructorRef ?:
                    (Preset::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Preset.Type::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)).also {
                        this.constructorRef = it
            }
            // The set bits of mask0 tell the synthetic constructor which arguments to replace with
            // their declared defaults. The trailing null fills the default-constructor marker
            // parameter.
            return localConstructor.newInstance(
                    airportCode,
                    name,
                    documentType,
                    code,
                    presetType,
                    resourceFilename,
                    originDbRegion,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Preset?) {
        if (value == null) {
            // A null Preset is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apt")
        nullableStringAdapter.toJson(writer, value.airportCode)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.documentType)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("presetType")
        typeAdapter.toJson(writer, value.presetType)
        writer.name("resourceFilename")
        nullableStringAdapter.toJson(writer, value.resourceFilename)
        writer.name("originDbRegion")
        nullableStringAdapter.toJson(writer, value.originDbRegion)
        writer.endObject()
    }
}
