/*
 * Serializes a traffic report as a type byte, the own-aircraft id, and a one-byte count followed
 * by each position struct. readFrom starts at the id, so the caller has already read the type
 * byte.
 */
package com.dalrenex.marvin.traffic.oztraffic

import okio.Buffer

data class TrafficReportMessage(
    val ownAircraftUniqueId: Int,
    val positions: List<OzTrafficAircraftPositionStruct>) : OzTrafficMessage(MSG_TYPE) {

    override fun writeTo(buffer: Buffer) {
        buffer.run {
            writeByte(MSG_TYPE.toInt())
            writeInt(ownAircraftUniqueId)
            writeByte(positions.size)
            for (state in positions) {
                state.writeTo(buffer)
            }
        }
    }

    companion object {
        const val MSG_TYPE = 5.toByte()

        fun readFrom(buffer: Buffer): TrafficReportMessage {
            val ownAircraftUniqueId = buffer.readInt()

            val positions = ArrayList<OzTrafficAircraftPositionStruct>()
            val numReported = buffer.readByte()
            // The count is read unsigned as 0..255, so a report carries at most 255 positions on
            // the wire.
            repeat(numReported.toInt() and 0xFF) { positions.add(OzTrafficAircraftPositionStruct.readFrom(buffer)) }
            return TrafficReportMessage(ownAircraftUniqueId, positions)
        }
    }
}
