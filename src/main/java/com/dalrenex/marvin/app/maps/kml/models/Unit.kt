/*
 * Units that a Vec2 axis may use; Vec2 falls back to FRACTION.
 */
package com.dalrenex.marvin.app.maps.kml.models

enum class Unit {
    PIXELS, FRACTION, INSETPIXELS,
}
