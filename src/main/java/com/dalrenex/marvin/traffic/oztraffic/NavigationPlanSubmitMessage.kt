/*
 * Reads and writes the basic navigation plan message: an 8-character callsign, the current plan
 * index and a list of waypoint positions, with no ETAs or names. writeTo writes the type byte, but
 * readFrom begins after it, so the caller must consume that byte first.
 */
package com.dalrenex.marvin.traffic.oztraffic

import com.dalrenex.ext.okio.readMedium
import com.dalrenex.ext.okio.writeMedium
import okio.Buffer

data class NavigationPlanSubmitMessage(
    val callsign: String,
    val currentPlanIndex: Int,
    val planPoints: List<OzTrafficPoint>
) : OzTrafficMessage(MSG_TYPE) {

    init {
        // This counts characters, not bytes. readFrom reads a fixed 8 bytes and writeTo adds no
        // padding, so a shorter registration must arrive already padded.
        require(callsign.length == 8) { "Registration is wrong length" }
    }

    companion object {
        const val MSG_TYPE = 2.toByte()

        fun readFrom(buffer: Buffer): NavigationPlanSubmitMessage {
            val callsign = buffer.readString(8, REGISTRATION_CHARSET)
            val planIndex = buffer.readByte().toInt() and 0xFF
            // The count is unsigned, so a plan carries 0 to 255 points; with 0, the range 1..0 is
            // empty and an empty list results.
            val count = buffer.readByte().toInt() and 0xFF

            val waypoints = (1..count).map {
                OzTrafficPoint.fromOzTrafficMediumFormat(
                    buffer.readMedium(),
                    buffer.readMedium()
                )
            }

            return NavigationPlanSubmitMessage(callsign, planIndex, waypoints)
        }
    }

    override fun writeTo(buffer: Buffer) {
        buffer.writeByte(MSG_TYPE.toInt())
        buffer.writeString(callsign, REGISTRATION_CHARSET)
        buffer.writeByte(currentPlanIndex)
        buffer.writeByte(planPoints.count())
        planPoints.forEach {
            buffer.writeMedium(it.latitudeField)
            buffer.writeMedium(it.longitudeField)
        }
    }
}
