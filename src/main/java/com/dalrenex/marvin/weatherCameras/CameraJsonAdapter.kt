/*
 * Reads and writes Camera objects from JSON in the shape Moshi's generated adapters use. fromJson
 * walks the object's names once, matches each against a fixed option list and hands the value to a
 * per-field adapter obtained from the Moshi instance, skipping unknown names. Files must be
 * present and non-null, while Orientation and timestamp may be absent or null. toJson always
 * writes the three names in a fixed order.
 */
package com.dalrenex.marvin.weatherCameras

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class CameraJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Camera>() {
    /**
     * selectName returns the index of the matched name here, 0 to 2, so reordering this list would
     * send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Files",
            "Orientation",
            "timestamp")

    /**
     * The list adapter relies on whatever CameraFile adapter the Moshi instance has registered;
     * the last argument names the field in error messages.
     */
    private val listOfCameraFileAdapter: JsonAdapter<List<CameraFile>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CameraFile::class.java),
            emptySet(), "files")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "orientation")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Camera").append(')')
    }

    override fun fromJson(reader: JsonReader): Camera {
        var files: List<CameraFile>? = null
        var orientation: String? = null
        var timestamp: LocalDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for Files fails here, and if Files appears twice the later
                // value wins.
                0 -> files = listOfCameraFileAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("files", "Files", reader)
                1 -> orientation = nullableStringAdapter.fromJson(reader)
                2 -> timestamp = nullableLocalDateTimeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence of Files is only detected after endObject, once the whole object has been
        // consumed.
        return Camera(
            files = files ?: throw Util.missingProperty("files", "Files", reader),
            orientation = orientation, timestamp = timestamp)
    }

    override fun toJson(writer: JsonWriter, value: Camera?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Files")
        listOfCameraFileAdapter.toJson(writer, value.files)
        writer.name("Orientation")
        nullableStringAdapter.toJson(writer, value.orientation)
        writer.name("timestamp")
        nullableLocalDateTimeAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }
}
