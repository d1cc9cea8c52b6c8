/*
 * Decodes a Stratux heartbeat from the one byte it consumes: two validity flags and a protocol
 * version.
 */
package com.dalrenex.marvin.traffic.gdl90

import okio.Buffer

/**
 * Heartbeat message sent by a Stratux device.
 */
data class Gdl90StratuxHeartbeat(
    val ahrsValid: Boolean,
    val gpsValid: Boolean,
    val protocolVersion: Int
) : Gdl90Message() {

    companion object {
        fun from(buffer: Buffer): Gdl90StratuxHeartbeat {
            val feedbackByte = buffer.readByte().toInt()
            val gpsValid = (feedbackByte and 0b10) == 0b10
            val isAhrsValid = (feedbackByte and 0b01) == 0b01

            // Infix and and shr share precedence, so the mask applies before the shift; byte 0x07
            // gives both flags true and version 1.
            return Gdl90StratuxHeartbeat(
                isAhrsValid, gpsValid, feedbackByte and 0b11111100 shr 2
            )
        }
    }

}
