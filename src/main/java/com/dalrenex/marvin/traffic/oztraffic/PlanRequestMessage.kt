/*
 * Asks for the plans of the listed aircraft. On the wire it is a type byte, a one-byte key count,
 * then four bytes for each traffic key.
 */
package com.dalrenex.marvin.traffic.oztraffic

import okio.Buffer

internal data class PlanRequestMessage(val trafficKeys: List<TrafficKey>) : OzTrafficMessage(MSG_TYPE) {
    override fun writeTo(buffer: Buffer) {
        buffer.writeByte(MSG_TYPE.toInt())

        buffer.writeByte(trafficKeys.size)
        for (item in trafficKeys) {
            buffer.writeInt(item.binaryForm)
        }

    }

    companion object {
        const val MSG_TYPE: Byte = 3

        fun readFrom(buffer: Buffer): PlanRequestMessage {
            // Key count is an unsigned byte
            val n = buffer.readByte().toInt() and 0xFF
            val trafficKeys = buildList {
                // A count of zero makes 1..0 empty, so no keys are read.
                for (i in 1..n) {
                    add(
                        TrafficKey(buffer.readInt())
                    )
                }
            }
            return PlanRequestMessage(trafficKeys)
        }
    }
}
