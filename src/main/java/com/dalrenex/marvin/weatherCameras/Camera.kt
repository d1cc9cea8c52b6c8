/*
 * Holds one camera's JSON record: the list of its image files plus an optional orientation label
 * and timestamp.
 */
package com.dalrenex.marvin.weatherCameras

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class Camera(
    @Json(name = "Files") val files: List<CameraFile>,
    @Json(name = "Orientation") val orientation: String?,
    @Json(name = "timestamp") val timestamp: LocalDateTime?
)
