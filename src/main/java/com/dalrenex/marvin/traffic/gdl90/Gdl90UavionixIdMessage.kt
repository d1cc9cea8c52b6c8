/*
 * Models an identification message and reads it from an okio buffer: five single bytes in declared
 * order, then an eight-byte little-endian serial number.
 */
package com.dalrenex.marvin.traffic.gdl90

import okio.Buffer

data class Gdl90UavionixIdMessage(
    val protocolVersion: Byte,
    val versionMajor: Byte,
    val versionMinor: Byte,
    val buildFwVersion: Byte,
    val hardwareId: Byte,
    val serialNumber: Long
) : Gdl90Message() {

    val versionHumanReadable
        get() = "$versionMajor.$versionMinor.$buildFwVersion"

    /**
     * Uppercase hex without padding, e.g. 255 gives FF.
     */
    val serialHumanReadable
        get() = "%X".format(serialNumber)

    companion object {
        fun from(buffer: Buffer): Gdl90UavionixIdMessage = Gdl90UavionixIdMessage(
            buffer.readByte(),
            buffer.readByte(),
            buffer.readByte(),
            buffer.readByte(),
            buffer.readByte(),
            buffer.readLongLe()
        )
    }
}
