/*
 * Encodes and decodes a navigation plan: type byte 6, a four-byte traffic key, one byte each for
 * the current index and the point count, then a three-byte latitude and longitude field per point.
 * writeTo emits the type byte, but readFrom starts at the traffic key, so the caller must consume
 * the type byte before calling it.
 */
package com.dalrenex.marvin.traffic.oztraffic

import com.dalrenex.ext.okio.readMedium
import com.dalrenex.ext.okio.writeMedium

import java.io.EOFException

import okio.Buffer

data class NavigationPlanMessage(
    val trafficKey: TrafficKey,
    /** Index in [planPoints] that the pilot is currently tracking to. */
    val currentPlanIndex: Int,
    val planPoints: List<OzTrafficPoint>
) : OzTrafficMessage(MSG_TYPE) {
    override fun writeTo(buffer: Buffer) {
        buffer.writeByte(MSG_TYPE.toInt());
        buffer.writeInt(trafficKey.binaryForm)
        // Index and count must stay within 0..255, because writeByte keeps only the low 8 bits;
        // 300 points would be written as a count of 44.
        buffer.writeByte(currentPlanIndex)
        buffer.writeByte(planPoints.size)
        for (planPoint in planPoints) {
            buffer.writeMedium(planPoint.latitudeField)
            buffer.writeMedium(planPoint.longitudeField)
        }
    }

    companion object {
        const val MSG_TYPE: Byte = 6

        @Throws(EOFException::class)
        fun readFrom(buffer: Buffer): NavigationPlanMessage {
            val planTrafficKey = TrafficKey(buffer.readInt())
            // Masking reads the byte as unsigned, so 0xFF becomes 255 rather than -1.
            val planCurrentIndex = buffer.readByte().toInt() and 0xFF
            val numPoints = buffer.readByte().toInt() and 0xFF
            // A count of zero gives an empty list; running out of bytes part-way throws
            // EOFException.
            val planPoints = (1..numPoints).map {
                val latitudeField = buffer.readMedium()
                val longitudeField = buffer.readMedium()
                OzTrafficPoint.fromOzTrafficMediumFormat(latitudeField, longitudeField)
            }
            return NavigationPlanMessage(
                trafficKey = planTrafficKey,
                currentPlanIndex = planCurrentIndex.toInt(),
                planPoints = planPoints
            )
        }
    }
}
