/*
 * Reads and writes the extended navigation plan message, which adds a plan start time, a
 * per-waypoint ETA and a name for each waypoint to the basic plan. writeTo emits the type byte
 * first, but readFrom starts at the callsign, so the caller must consume the type byte beforehand.
 * The field order in both methods must stay identical.
 */
package com.dalrenex.marvin.traffic.oztraffic

import com.dalrenex.ext.okio.readMedium
import com.dalrenex.ext.okio.readUtf8NullTerminated
import com.dalrenex.ext.okio.writeMedium
import okio.Buffer

data class NavigationPlanSubmitExtendedMessage(
    val callsign: String,
    val currentPlanIndex: Int,
    val countThisMessage: Int,
    val planStartTime: Int,
    val planPoints: List<OzTrafficPoint>,
    val etas: List<Int>,
    val waypointNames: List<String>,
) : OzTrafficMessage(MSG_TYPE) {

    companion object {
        const val MSG_TYPE : Byte = 0x0A.toByte()

        fun readFrom(buffer: Buffer): NavigationPlanSubmitExtendedMessage {
            val callsign: String = buffer.readString(8, REGISTRATION_CHARSET)
            val currentPlanIndex = buffer.readByte().toInt() and 0xFF
            // Bytes are masked to unsigned values, so 0xC8 gives 200 rather than -56. The waypoint
            // count sizes both the point loop and the name list, but it is not stored, because
            // writeTo recomputes it from planPoints.
            val numberWaypoints = buffer.readByte().toInt() and 0xFF
            val countThisMessage = buffer.readByte().toInt() and 0xFF
            val planStartTime = buffer.readInt()

            val waypoints = mutableListOf<OzTrafficPoint>()
            val etas = mutableListOf<Int>()
            // Each waypoint is sent as its position followed by its ETA
            repeat(numberWaypoints) {
                waypoints.add(
                    OzTrafficPoint.fromOzTrafficMediumFormat(
                        buffer.readMedium(),
                        buffer.readMedium()
                    )
                )
                // Each ETA is an unsigned 16-bit value from 0 to 65535.
                etas.add(buffer.readShort().toInt() and 0xffff)
            }

            // Names come only after every position and ETA, one terminated string per waypoint, in
            // the same order as the points.
            val names = (1..numberWaypoints).map { buffer.readUtf8NullTerminated() }

            return NavigationPlanSubmitExtendedMessage(callsign, currentPlanIndex, countThisMessage, planStartTime,
                waypoints, etas, names)
        }
    }

    override fun writeTo(buffer: Buffer) {
        // 10 is MSG_TYPE (0x0A).
        buffer.writeByte(10)
        buffer.writeString(callsign, REGISTRATION_CHARSET)
        buffer.writeByte(currentPlanIndex)
        buffer.writeByte(planPoints.count())
        buffer.writeByte(countThisMessage)
        buffer.writeInt(planStartTime)
        planPoints.forEachIndexed { idx, it ->
            buffer.writeMedium(it.latitudeField)
            buffer.writeMedium(it.longitudeField)
            // etas is looked up by point index, so it must hold at least as many entries as
            // planPoints.
            buffer.writeShort(etas[idx])
        }
        waypointNames.forEach {
            buffer.writeUtf8(it)
            buffer.writeByte(0)
        }

    }
}
