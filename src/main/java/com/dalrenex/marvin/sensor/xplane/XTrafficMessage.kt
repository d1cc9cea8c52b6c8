/*
 * Parses a comma-separated traffic report. Field 1 is an integer address, fields 2 to 5, 7 and 8
 * are doubles, and fields 0 and 9 stay strings. Field 6 means airborne unless it is exactly "0",
 * so both "1" and "2" count as airborne. Fields after the tenth are ignored, and parse errors
 * propagate to the caller.
 */
package com.dalrenex.marvin.sensor.xplane

import okio.Buffer

internal data class XTrafficMessage(
    val simId: String,
    val address: Int,
    val latitude: Double,
    val longitude: Double,
    val geometricAltitudeFeet: Double,
    val verticalSpeed: Double,
    val isAirborne: Boolean,
    val heading: Double,
    val velocityKnots: Double,
    val callsign: String,
) : XPlaneMessage() {
    companion object {
        fun from(buffer: Buffer): XTrafficMessage {
            val value = buffer.readUtf8()
            val parts = value.split(',')
            // Fewer than ten fields throws IllegalArgumentException.
            require(parts.size >= 10) { "Expected at least 10 fields, got ${parts.size}" }

            return XTrafficMessage(
                simId = parts[0],
                address = parts[1].toInt(),
                latitude = parts[2].toDouble(),
                longitude = parts[3].toDouble(),
                geometricAltitudeFeet = parts[4].toDouble(),
                verticalSpeed = parts[5].toDouble(),
                isAirborne = parts[6] != "0",
                heading = parts[7].toDouble(),
                velocityKnots = parts[8].toDouble(),
                callsign = parts[9],
            )
        }
    }
}
