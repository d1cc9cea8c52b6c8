package com.dalrenex.marvin.app.maps.kml.models

/**
 * Base of the sub-styles that carry a colour and a colour mode.
 */
abstract class ColorStyle(
    open val id: String?,
    open val color: Int?,
    open val colorMode: ColorMode?,
)

/**
 * Parses a KML colour, written as aabbggrr in hex (e.g. "ff0000ff" is opaque red), into an Android
 * ARGB colour. A leading '#' and surrounding blanks are ignored; anything else that is not eight
 * hex digits gives null.
 */
fun parseKmlColor(text: String): Int? {
    val hex = text.trim().removePrefix("#")
    if (hex.length != 8) return null
    val abgr = hex.toLongOrNull(16) ?: return null
    val alpha = abgr shr 24 and 0xFF
    val blue = abgr shr 16 and 0xFF
    val green = abgr shr 8 and 0xFF
    val red = abgr and 0xFF
    return (alpha shl 24 or (red shl 16) or (green shl 8) or blue).toInt()
}

@JvmName("parseKmlColorOf")
fun String.parseKmlColor(): Int? = parseKmlColor(this)
