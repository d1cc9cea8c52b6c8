/*
 * Encodes and decodes a fixed-layout position report: an 8-character registration, a plan index,
 * five latitude/longitude points, and packed altitude, track, speed, rate, accuracy and flag
 * fields. writeTo emits the type byte and then every field in order. The companion's readFrom
 * starts at the registration, so the caller must already have consumed the type byte. Getters turn
 * the raw speed and flag fields into usable values.
 */
package com.dalrenex.marvin.traffic.oztraffic

import com.dalrenex.ext.okio.readMedium
import com.dalrenex.ext.okio.writeMedium
import okio.Buffer

/** Represents an ownship or other aircraft position report. */
data class PositionReportMessage(
    val locations: List<OzTrafficPoint>,
    val registration: String,
    val currentPlanIndex: Int,
    val altitudeField: Int,
    val trackField: Int,
    val speedField: Int,
    val verticalFpm: Byte,
    val turnRate: Byte,
    val horizontalAccuracySqrt: Byte,
    val verticalAccuracySqrt: Byte,
    val flags: Int
) : OzTrafficMessage(MSG_TYPE) {

    /**
     * Both writeTo and readFrom depend on exactly five locations, and the registration must be 8
     * characters; anything else throws IllegalArgumentException at construction.
     */
    init {
        require(registration.length == 8) { "Registration length wrong: ${registration.length}" }
        require(locations.size == NUM_LOCATIONS) { "Locations size wrong: ${locations.size}" }
    }

    /**
     * Values from 5 to 65000 pass through unchanged; anything else, such as 3 or 65535, reads as
     * 0, meaning no speed.
     */
    val speed: Int
        get() = when (speedField) {
            in 5..65000 -> speedField
            else -> 0 // no speed
        }

    /**
     * Each flag getter tests one bit; for example, flags 5 sets AIRBORNE and EMERGENCY but not
     * SIMULATED.
     */
    val isAirborne: Boolean
        get() = flags and Flags.AIRBORNE.bits != 0

    val isSimulated: Boolean
        get() = flags and Flags.SIMULATED.bits != 0

    val isEmergency: Boolean
        get() = flags and Flags.EMERGENCY.bits != 0

    override fun writeTo(buffer: Buffer) {
        @Suppress("EXPERIMENTAL_API_USAGE")
        buffer.run {
            writeByte(MSG_TYPE.toInt())
            writeString(registration, REGISTRATION_CHARSET)
            writeByte(currentPlanIndex)

            // All five latitudes are written before any longitude, not as interleaved pairs, and
            // readFrom reads them back in the same order.
            for (location in locations) {
                writeMedium(location.latitudeField)
            }
            for (location in locations) {
                writeMedium(location.longitudeField)
            }
            writeShort(altitudeField)
            writeShort(trackField)
            writeShort(speedField)
            writeByte(verticalFpm.toInt())
            writeByte(turnRate.toInt())
            writeByte(horizontalAccuracySqrt.toInt())
            writeByte(verticalAccuracySqrt.toInt())
            writeByte(flags)
        }
    }

    companion object {
        const val MSG_TYPE = 1.toByte()
        const val NUM_LOCATIONS = 5
        const val MILLIS_PER_LOCATION = 1000L

        enum class Flags(val bits: Int) {
            AIRBORNE(1),
            SIMULATED(2),
            EMERGENCY(4)
        }

        fun readFrom(content: Buffer): PositionReportMessage {
            return content.run {
                val registration = readString(8, REGISTRATION_CHARSET)
                val currentPlanIndex = readByte().toInt() and 0x00ff
                val latitudesInt = ArrayList<Int>()
                val longitudesInt = ArrayList<Int>()
                repeat(NUM_LOCATIONS) { latitudesInt.add(readMedium()) }
                repeat(NUM_LOCATIONS) { longitudesInt.add(readMedium()) }
                val locations = latitudesInt.zip(longitudesInt) { t1, t2 -> OzTrafficPoint.fromOzTrafficMediumFormat(t1, t2) }
                // Shorts are masked to 0..65535, so values that writeTo sent from fields above
                // 32767 come back unsigned, while the single-byte rate and accuracy fields stay
                // signed.
                val altitudeField = readShort().toInt() and 0x0000ffff
                val trackField = readShort().toInt() and 0x0000ffff
                val speedField = readShort().toInt() and 0x0000ffff
                val verticalFpm = readByte()
                val turnRate = readByte()
                val horizontalAccuracySqrt = readByte()
                val verticalAccuracySqrt = readByte()
                val flags = readByte().toInt() and 0x00ff
                PositionReportMessage(locations, registration, currentPlanIndex, altitudeField, trackField, speedField, verticalFpm, turnRate, horizontalAccuracySqrt, verticalAccuracySqrt, flags)
            }
        }
    }
}
