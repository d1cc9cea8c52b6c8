/*
 * Decodes and encodes one aircraft's position record and converts it into the app's
 * ReceivedPosition form. readFrom and writeTo share a fixed field order: plan index, 8-byte
 * registration, traffic key, latitude and longitude, flight level, track, speed, vertical speed,
 * turn rate and a flag byte. Unlike the message classes, this record carries no type byte of its
 * own.
 */
package com.dalrenex.marvin.traffic.oztraffic

import com.dalrenex.ext.okio.readMedium
import com.dalrenex.ext.okio.writeMedium
import com.dalrenex.marvin.traffic.ReceivedPosition
import com.dalrenex.marvin.traffic.TrafficSource
import okio.Buffer

data class OzTrafficAircraftPositionStruct(
    val trafficKey: TrafficKey,
    val registration: String,
    val point: OzTrafficPoint,
    val currentPlanIndex: Int,
    val flightLevel: Int,
    val track: Int,
    val speed: Int,
    val verticalFpm: Byte,
    val turnRate: Byte,
    val flags: Int
) {

    val latitude: Double
        get() = point.latitude

    val longitude: Double
        get() = point.longitude

    companion object {
        fun readFrom(content: Buffer) : OzTrafficAircraftPositionStruct {
            val currentPlanIndex = content.readByte().toInt() and 0xff

            val registration = content.readString(8, REGISTRATION_CHARSET)
            val trafficKey = TrafficKey(content.readInt())

            val posLat = content.readMedium()
            val posLon = content.readMedium()
            val geo = OzTrafficPoint.fromOzTrafficMediumFormat(posLat, posLon)

            // Flight level and speed are read as unsigned 16-bit values, but track stays signed,
            // so 0xFFFF reads as -1 rather than 65535.
            val flightLevel = content.readShort().toInt() and 0xffff
            val track = content.readShort().toInt()
            val speed = content.readShort().toInt() and 0xffff
            // Vertical speed and turn rate stay signed bytes, so 0xFB is kept as -5.
            val verticalFpm = content.readByte()
            val turnRate = content.readByte()
            val flags = content.readByte().toInt() and 0xff

            return OzTrafficAircraftPositionStruct(
                trafficKey,
                registration,
                geo,
                currentPlanIndex,
                flightLevel,
                track,
                speed,
                verticalFpm,
                turnRate,
                flags
            )
        }
    }

    fun writeTo(buffer: Buffer) {
        buffer.writeByte(currentPlanIndex)
        buffer.writeString(registration, REGISTRATION_CHARSET)
        buffer.writeInt(trafficKey.binaryForm)
        buffer.writeMedium(point.latitudeField)
        buffer.writeMedium(point.longitudeField)
        // writeShort keeps only the low 16 bits of each Int, which matches the 16-bit reads in
        // readFrom.
        buffer.writeShort(flightLevel)
        buffer.writeShort(track)
        buffer.writeShort(speed)
        buffer.writeByte(verticalFpm.toInt())
        buffer.writeByte(turnRate.toInt())
        buffer.writeByte(flags)
    }

    /**
     * Each flag test checks a single bit of the flag byte: bit 0 here, bit 1 for simulated and bit
     * 2 for emergency. Other bits are ignored.
     */
    fun isAirborne() : Boolean {
        return (flags and (1 shl 0)) != 0
    }

    fun isSimulated() : Boolean {
        return (flags and (1 shl 1)) != 0
    }

    fun isEmergency() : Boolean {
        return (flags and (1 shl 2)) != 0
    }

    /**
     * The timestamp comes from the clock at conversion time, and whitespace around the fixed-width
     * registration is trimmed. As an example, a vertical byte of 0xFB (-5) becomes -500.
     */
    fun toReceivedPosition(): ReceivedPosition {
        return ReceivedPosition(
            receivedAtMillis = System.currentTimeMillis(),
            source = TrafficSource.OZ_TRAFFIC,
            trafficKey = trafficKey,
            currentPlanIndex = currentPlanIndex,
            latitude = latitude,
            longitude = longitude,
            mslAltitudeHundredFeet = flightLevel,
            trueTrack = track,
            callsign = registration.trim(),
            groundSpeed = speed,
            // 0xFF marks an unknown vertical speed; otherwise the value is in hundreds of feet per minute
            verticalSpeed = if(verticalFpm == 0xFF.toByte()) 0 else (verticalFpm.toInt() * 100)
        )
    }
}
