/*
 * Parses a comma-separated text payload into a position fix: field 0 stays a string, fields 1 to 5
 * become doubles, and any fields after the sixth are ignored.
 */
package com.dalrenex.marvin.sensor.xplane

import okio.Buffer

internal data class XGpsMessage(
    val simId: String,
    val longitude: Double,
    val latitude: Double,
    val mslAltitudeMeters: Double,
    val track: Double,
    val groundSpeedMetersPerSec: Double,
) : XPlaneMessage() {
    companion object {
        fun from(buffer: Buffer): XGpsMessage {
            val value = buffer.readUtf8()
            val parts = value.split(',')
            require(parts.size >= 6) { "Expected at least 6 fields, got ${parts.size}" }

            return XGpsMessage(
                simId = parts[0],
                longitude = parts[1].toDouble(),
                latitude = parts[2].toDouble(),
                mslAltitudeMeters = parts[3].toDouble(),
                track = parts[4].toDouble(),
                groundSpeedMetersPerSec = parts[5].toDouble(),
            )
        }
    }
}
