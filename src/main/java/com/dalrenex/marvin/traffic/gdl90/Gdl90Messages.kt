/*
 * Parses the layout shared by GDL90 traffic and ownship reports, one field at a time in wire
 * order, and builds whichever report type the flag asks for.
 */
package com.dalrenex.marvin.traffic.gdl90

import com.dalrenex.ext.okio.readMedium
import okio.Buffer

internal fun readTrafficOrOwnshipFrom(
    buffer: Buffer,
    isTrafficReport: Boolean
): Gdl90Message {
    // Message Header
    val addressInfo = buffer.readByte().toInt()
    // True when the high nibble equals 1. It is passed as the first report field, alertStatus.
    val type = (addressInfo and 0xF0) shr 4 == 1
    val address = IcaoAddress(addressInfo and 0x0F, buffer.readMedium())

    // Message data
    val latitude = ((buffer.readMedium() xor 0x800000) - 8388608) * 180.0 / 8388608
    val longitude = ((buffer.readMedium() xor 0x800000) - 8388608) * 180.0 / 8388607
    val trackOrHeadingInfo = buffer.readShort().toInt()
    // The top 12 bits count 25 ft steps from -1000 ft, so raw 40 gives 0 ft. The value 4095 means
    // no altitude and gives null.
    val pressureAltitude = ((trackOrHeadingInfo and 0xFFF0) shr 4).takeUnless { it == 4095 }?.let { it * 25 - 1000 }
    val trackOrHeadingType = AdsbTrackOrHeadingType.fromField(trackOrHeadingInfo and 0x0003)
    val airborne = trackOrHeadingInfo and 0x0008 > 0
    // This byte is read and dropped so that the following reads stay aligned.
    buffer.readByte()

    val headVelData = buffer.readMedium()
    val horizontalVelocity = ((headVelData and 0xFFF000) shr 12).takeUnless { it == 4095 }
    // The low 12 bits are a signed value in 64 fpm units. Applying xor 0x800 and then subtracting
    // 0x800 sign-extends it, so 0xFFF gives -64.
    val verticalVelocity = ((headVelData and 0x000FFF xor 0x800) - 0x800) * 64
    // The mask keeps the byte in 0..255, and each step is 1.40625 degrees.
    val trackOrHeading =  (buffer.readByte().toInt() and 0xFF) * (360.0 / 256)
    buffer.readByte()
    // The eight ASCII bytes lose their NUL and space padding, and a blank result becomes null.
    val callsign = buffer.readByteString(8L).string(Charsets.US_ASCII).trim('\u0000').trim().ifEmpty { null }
    buffer.readByte()

    return if (isTrafficReport) {
        Gdl90TrafficReport(
                type, address, callsign, latitude, longitude, pressureAltitude, trackOrHeadingType, trackOrHeading, airborne,
                horizontalVelocity, verticalVelocity
        )
    } else {
        Gdl90OwnshipReport(
                type, address, callsign, latitude, longitude, pressureAltitude, trackOrHeadingType, trackOrHeading, airborne,
                horizontalVelocity, verticalVelocity
        )
    }
}
