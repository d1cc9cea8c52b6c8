/*
 * Maps one JSON location entry: its cameras plus an optional name, code and coordinates, which
 * stay text rather than numbers.
 */
package com.dalrenex.marvin.weatherCameras

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraLocation(
    @Json(name = "Cameras") val cameras: List<Camera>,
    @Json(name = "HTMLName") val name: String?,
    @Json(name = "Latitude") val latitude: String?,
    @Json(name = "Longitude") val longitude: String?,
    @Json(name = "code") val code: String?
)
