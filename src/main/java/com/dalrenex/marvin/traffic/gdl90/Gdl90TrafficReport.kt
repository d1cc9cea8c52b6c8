/*
 * Holds one decoded traffic report, built by handing the buffer to the shared traffic or ownship
 * parser and casting its result.
 */
package com.dalrenex.marvin.traffic.gdl90

import java.io.EOFException
import okio.Buffer

data class Gdl90TrafficReport(
    val alertStatus: Boolean,
    val address: IcaoAddress,
    val callsign: String?,
    val latitude: Double,
    val longitude: Double,
    val pressureAltitudeFt: Int?,
    val trackOrHeadingType: AdsbTrackOrHeadingType,
    val trackOrHeading: Double,
    val airborne: Boolean,
    val horizontalVelocity: Int?,
    val verticalVelocity: Int,
) : Gdl90Message() {

    companion object {
        @Throws(EOFException::class)
        fun from(buffer: Buffer): Gdl90TrafficReport {
            // The cast throws ClassCastException if readTrafficOrOwnshipFrom returns some other
            // Gdl90Message subtype for this true argument.
            return readTrafficOrOwnshipFrom(buffer, true) as Gdl90TrafficReport
        }
    }
}
