/*
 * Camera position stored as a "latitude,longitude,zoom" string. parse reads back the format that
 * toString writes.
 */
package com.dalrenex.marvin.map

import com.dalrenex.marvin.sensor.Location

class SavedCameraLocation(
    val center: Location,
    val zoomLevel: Double,
) {
    override fun toString(): String = "${center.latitude},${center.longitude},${zoomLevel}"

    companion object {
        fun parse(str: String): SavedCameraLocation {
            val splits = Regex(",").split(str).dropLastWhile { it.isEmpty() }.toTypedArray()
            require(splits.size == 3) { "String not formatted correctly: $str" }
            try {
                val center = Location(splits[0].toDouble(), splits[1].toDouble())
                val zoom = splits[2].toDouble()
                return SavedCameraLocation(center, zoom)
            } catch (e: NumberFormatException) {
                // Number errors are rethrown as IllegalArgumentException, so callers catch one
                // exception type for any malformed string.
                throw IllegalArgumentException("String numbers not parsable: $str", e)
            }
        }
    }
}
