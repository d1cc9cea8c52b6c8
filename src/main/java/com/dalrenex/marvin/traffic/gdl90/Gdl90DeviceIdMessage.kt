/*
 * Parses a device identification body: sub-ID byte 0x00, version byte 0x01, then an 8-byte serial,
 * an 8-byte short name, a 16-byte long name and a 4-byte capabilities field. Any other sub-ID or
 * version throws IllegalArgumentException.
 */
package com.dalrenex.marvin.traffic.gdl90

import okio.Buffer

data class Gdl90DeviceIdMessage(
    val serialNumber: Long?,
    val shortName: String,
    val longName: String,
    val capabilities: Int,
    // Connected external device info
) : Gdl90Message() {
    companion object {
        fun from(buffer: Buffer): Gdl90DeviceIdMessage {
            val subId: Byte = buffer.readByte()
            return when (subId.toInt()) {
                0x00 -> {
                    val messageTypeId: Byte = buffer.readByte()
                    when (messageTypeId.toInt()) {
                        0x01 -> {
                            // Read big-endian, so eight 0xFF bytes give -1, which is mapped to
                            // null below.
                            val serialNumber: Long = buffer.readLong()
                            // Fixed-width names; leading and trailing NUL characters are trimmed
                            // below, while other padding such as spaces stays.
                            val shortName: String = buffer.readUtf8(8)
                            val longName: String = buffer.readUtf8(16)
                            // Kept as the raw big-endian 32-bit value with no flags decoded.
                            val capabilities: Int = buffer.readInt()
                            Gdl90DeviceIdMessage(
                                serialNumber = if (serialNumber != -1L) {
                                    serialNumber
                                } else {
                                    null
                                },
                                shortName = shortName.trim('\u0000'),
                                longName = longName.trim('\u0000'),
                                capabilities = capabilities,
                            )
                        }
                        else ->
                            throw IllegalArgumentException(
                                "DeviceId: Unknown version=$messageTypeId"
                            )
                    }
                }
                else -> throw IllegalArgumentException("DeviceId: Unknown subId=$subId")
            }
        }
    }
}
