/*
 * Holds a decoded ownship report. Its wire layout matches a traffic report, so parsing goes
 * through the shared readTrafficOrOwnshipFrom.
 */
package com.dalrenex.marvin.traffic.gdl90

import okio.Buffer

data class Gdl90OwnshipReport(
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
    val verticalVelocity: Int
) : Gdl90Message() {
    companion object {
        /**
         * The cast holds because the shared reader builds an ownship report whenever its flag is
         * false.
         */
        fun from(buffer: Buffer): Gdl90OwnshipReport = readTrafficOrOwnshipFrom(buffer, false) as Gdl90OwnshipReport
    }
}
