package com.dalrenex.marvin.weatherCameras

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@javax.annotation.Generated(
    value = ["com.squareup.moshi.kotlin.codegen.api.kotlinpoet.AdapterGenerator"]
)
class CameraLocationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CameraLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Cameras",
      "HTMLName",
      "Latitude",
      "Longitude",
      "code")

  private val listOfCameraAdapter: JsonAdapter<List<Camera>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Camera::class.java), emptySet(),
      "cameras")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CameraLocation").append(')') }

  override fun fromJson(reader: JsonReader): CameraLocation {
    var cameras: List<Camera>? = null
    var name: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cameras =
            listOfCameraAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cameras", "Cameras",
                reader)

        1 -> name = nullableStringAdapter.fromJson(reader)

        2 -> latitude = nullableStringAdapter.fromJson(reader)

        3 -> longitude = nullableStringAdapter.fromJson(reader)

        4 -> code = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CameraLocation(
        cameras = cameras ?: throw Util.missingProperty("cameras", "Cameras", reader),
        name = name,
        latitude = latitude,
        longitude = longitude,
        code = code
    )
  }

  override fun toJson(writer: JsonWriter, value_: CameraLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Cameras")
    listOfCameraAdapter.toJson(writer, value_.cameras)
    writer.name("HTMLName")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("Latitude")
    nullableStringAdapter.toJson(writer, value_.latitude)
    writer.name("Longitude")
    nullableStringAdapter.toJson(writer, value_.longitude)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
