/*
 * Describes a preset document, mapped to JSON with short field names. By default it is a file
 * preset and every other field is absent.
 */
package com.dalrenex.marvin.ersadb

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Preset(
    @Json(name = "apt") val airportCode: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "type") val documentType: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "presetType") val presetType: Type = Type.FILE,
    @Json(name = "resourceFilename") val resourceFilename: String? = null,
    @Json(name = "originDbRegion") val originDbRegion: String? = null,
) {
    enum class Type {
        FILE,
        RESOURCE
    }

    /**
     * A null part prints as "null", so a null airportCode with name X gives "null X".
     */
    val label: String
        get() = "$airportCode $name"
}
