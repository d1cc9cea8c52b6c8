/*
 * Decodes the ownship geometric altitude: a signed 16-bit value in 5 ft steps, then a status word
 * with the warning in the top bit and the figure of merit below it.
 */
package com.dalrenex.marvin.traffic.gdl90

import okio.Buffer

data class Gdl90OwnshipGeometricAltitude(
    val wgsAltitudeFt: Int,
    val verticalWarning: Boolean,
    val verticalFigureOfMeritMeters: Int?,
) : Gdl90Message() {
    companion object {
        fun from(buffer: Buffer): Gdl90OwnshipGeometricAltitude {
            val altitude = buffer.readShort() * 5
            val rawStatus = buffer.readShort().toInt()
            val verticalWarning = (rawStatus and 0x8000) != 0
            val vfom = rawStatus and 0x7FFF
            // A figure of merit of 0x7FFF means not available and becomes null.
            return Gdl90OwnshipGeometricAltitude(altitude, verticalWarning, vfom.takeUnless { it == 0x7FFF })
        }
    }
}
