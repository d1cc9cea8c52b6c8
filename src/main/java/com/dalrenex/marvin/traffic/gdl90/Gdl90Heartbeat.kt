/*
 * Decodes a GDL90 heartbeat payload, which follows the type byte, by reading two status bytes, a
 * little-endian timestamp and a big-endian count word in that order, then building the uptime, the
 * two message counts and two status flags.
 */
package com.dalrenex.marvin.traffic.gdl90

import okio.Buffer

data class Gdl90Heartbeat(
    val timestamp: Int,
    val uplinkReceptions: Int,
    val basicAndLongReceptions: Int,
    val gpsPositionValid: Boolean,
    val utcOk: Boolean,
) : Gdl90Message() {
    companion object {
        fun from(buffer: Buffer): Gdl90Heartbeat {
            val status1 = buffer.readByte().toInt()
            val status2 = buffer.readByte().toInt()
            // Bit 7 of status 2 is bit 16 of the timestamp, whose low 16 bits follow, least
            // significant byte first.
            val uptime = (status2 and 0x80).shl(9) or (buffer.readShortLe().toInt() and 0xFFFF)
            val messageCounts = buffer.readShort().toInt()

            return Gdl90Heartbeat(
                uptime,
                messageCounts and 0xF800 shr 11,
                messageCounts and 0x03FF,
                (status1 and 0x80) > 0,
                (status2 and 0x01) > 0,
            )
        }
    }
}
