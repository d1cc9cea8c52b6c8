/*
 * Parses an AHRS message body from a buffer whose next byte is a sub-ID. Only sub-ID 0x01 is
 * accepted, followed by five signed 16-bit fields kept as raw integers without scaling.
 */
package com.dalrenex.marvin.traffic.gdl90

import okio.Buffer

data class Gdl90AhrsMessage(
    val roll: Int,
    val pitch: Int,
    val heading: Int,
    val indicatedAirspeed: Int,
    val trueAirspeed: Int,
) : Gdl90Message() {
    companion object {
        fun from(buffer: Buffer): Gdl90AhrsMessage {
            val subId: Byte = buffer.readByte()
            return when (subId.toInt()) {
                0x01 -> {
                    // Okio reads big-endian shorts and toInt keeps the sign, so the bytes 0xFF
                    // 0x9C give -100; a buffer shorter than ten bytes here throws EOFException.
                    val roll: Int = buffer.readShort().toInt()
                    val pitch: Int = buffer.readShort().toInt()
                    val heading: Int = buffer.readShort().toInt()
                    val indicatedAirspeed: Int = buffer.readShort().toInt()
                    val trueAirspeed: Int = buffer.readShort().toInt()
                    Gdl90AhrsMessage(
                        roll = roll,
                        pitch = pitch,
                        heading = heading,
                        indicatedAirspeed = indicatedAirspeed,
                        trueAirspeed = trueAirspeed,
                    )
                }
                else -> throw IllegalArgumentException("AhrsMessage: Unknown subId=$subId")
            }
        }
    }
}
