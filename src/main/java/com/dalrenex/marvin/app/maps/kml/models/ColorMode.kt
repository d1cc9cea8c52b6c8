package com.dalrenex.marvin.app.maps.kml.models

/**
 * KML colorMode: the colour as given, or a random colour of the same hue range. Matched
 * case-insensitively.
 */
enum class ColorMode {
    NORMAL,
    RANDOM,
}
