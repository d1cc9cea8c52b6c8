/*
 * Formats a GPRMB NMEA sentence as bytes. Fields are appended comma-separated in a fixed order,
 * including a trailing comma after the arrival flag. The sentence then gets a '$' prefix, a '*'
 * and a two-digit hex XOR checksum of the payload, and ends with CR LF.
 */
package com.dalrenex.marvin.traffic.nmea

import com.dalrenex.marvin.util.coordinateDegrees
import com.dalrenex.marvin.util.coordinateMinutesDecimal

import java.util.Locale

import kotlin.math.abs

private const val GPRMB_CODE = "GPRMB"

fun nmeaWaypointGPRMBSentence(
    dataValid: Char,
    /**
     * nautical miles.
     */
    xte: Double,
    originWaypointId: String,
    destinationWaypointId: String,
    destWaypointLatitude: Double,
    destWaypointLongitude: Double,
    /**
     * nautical miles
     */
    rangeNm: Double,
    /**
     * true degrees
     */
    bearingDeg: Double,
    /**
     * knots
     */
    destWaypointSpeedKnots: Double,
    ara: Char
): ByteArray {
    val nmeaPayloadBuilder = StringBuilder()
    nmeaPayloadBuilder.append("$GPRMB_CODE,")
    nmeaPayloadBuilder.append("$dataValid,")
    // The magnitude is capped at 9.99 with two decimals, so -12.3 becomes "9.99,", and its sign
    // selects the steer letter below.
    nmeaPayloadBuilder.append("${String.format(Locale.ROOT, "%.2f,", abs(xte).coerceAtMost(9.99))}")
    // Negative error gives R; zero and positive give L.
    nmeaPayloadBuilder.append(if (xte < 0) "R," else "L,")
    nmeaPayloadBuilder.append("$originWaypointId,")
    nmeaPayloadBuilder.append("$destinationWaypointId,")
    // Prints degrees followed by minutes zero-padded to seven characters with four decimals, so 33
    // and 5.5 become "3305.5000".
    nmeaPayloadBuilder.append(
        "${
            String.format(
                Locale.ROOT,
                "%d%07.4f,",
                coordinateDegrees(destWaypointLatitude),
                coordinateMinutesDecimal(destWaypointLatitude)
            )
        }"
    )
    nmeaPayloadBuilder.append(if (destWaypointLatitude < 0) "S," else "N,")
    nmeaPayloadBuilder.append(
        "${
            String.format(
                Locale.ROOT,
                "%d%07.4f,",
                coordinateDegrees(destWaypointLongitude),
                coordinateMinutesDecimal(destWaypointLongitude)
            )
        }"
    )
    nmeaPayloadBuilder.append(if (destWaypointLongitude < 0) "W," else "E,")
    // Range is capped at 999.9 and padded to five characters, so 7.2 becomes "007.2".
    nmeaPayloadBuilder.append(String.format(Locale.ROOT, "%05.1f,", rangeNm.coerceAtMost(999.9)))
    nmeaPayloadBuilder.append(String.format(Locale.ROOT, "%05.1f,", bearingDeg.toDouble()))
    nmeaPayloadBuilder.append(String.format(Locale.ROOT, "%05.1f,", destWaypointSpeedKnots))
    nmeaPayloadBuilder.append("$ara,")

    // The checksum covers only this payload text, without the leading '$' or the '*' appended
    // afterwards.
    val nmeaPayload = nmeaPayloadBuilder.toString()
    return ("$" + nmeaPayloadBuilder
        .append("*")
        .append(generateNmeaChecksum(nmeaPayload))
        .append("\r")
        .append("\n")).toByteArray()
}

/**
 * XORs every character code and prints the result in uppercase hex padded to two digits, so a
 * result of 10 becomes "0A".
 */
private fun generateNmeaChecksum(nmeaPayload: String): String {
    val xor = nmeaPayload
        .fold(0) { acc, char -> acc xor char.code }
    return xor.toString(16).uppercase().padStart(2, '0')
}
