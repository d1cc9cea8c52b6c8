/*
 * Picks a decoder for each GDL90 frame from its leading type byte. For vendor types it also uses
 * the next sub-id byte, which it peeks at without consuming, so each decoder still reads that
 * byte. Any type or sub-id that is not recognised falls through to an UnhandledGdl90Message
 * holding the bytes that remain, so decode always returns a message.
 */
package com.dalrenex.marvin.traffic.gdl90

import okio.Buffer

/**
 * Base class for GDL90 messages.
 */
sealed class Gdl90Message {
    companion object {
        fun decode(buffer: Buffer): Gdl90Message {
            // Masking with 0xFF keeps type values above 0x7F, such as 0xCC, positive so that they
            // match the branches below.
            val messageType = buffer.readByte().toInt() and 0xFF

            // On an empty remainder the sub-id stays 0, and the 0x65 branch would then choose the
            // device ID decoder.
            var messageId: Byte = 0
            if (buffer.size > 0L) {
                messageId = buffer[0L]
            }

            val message: Gdl90Message? = when (messageType) {
                0x00 -> Gdl90Heartbeat.from(buffer)
                0x0A -> Gdl90OwnshipReport.from(buffer)
                0x0B -> Gdl90OwnshipGeometricAltitude.from(buffer)
                0x14 -> Gdl90TrafficReport.from(buffer)
                0x25 -> Gdl90UavionixIdMessage.from(buffer)
                // These vendor messages are recognised but not decoded. They keep their raw
                // remaining bytes, sub-id included.
                0x4C -> when (messageId) {
                    // FIXME figure out what these are
                    0x33.toByte() -> UnhandledGdl90Message(messageType, "Vendor specific NGT9000 periodic status/info?", buffer.readByteArray())
                    0x45.toByte() -> UnhandledGdl90Message(messageType, "Vendor specific AHRS", buffer.readByteArray())
                    else -> null
                }
                0x53 -> when (messageId) {
                    0x58.toByte() -> UnhandledGdl90Message(messageType, "stratux heartbeat", buffer.readByteArray())
                    else -> null
                }
                0x65 -> when (messageId) {
                    0x00.toByte() -> Gdl90DeviceIdMessage.from(buffer)
                    0x01.toByte() -> Gdl90AhrsMessage.from(buffer)
                    else -> null
                }
                0xCC -> Gdl90StratuxHeartbeat.from(buffer)
                else -> null
            }

            // A null result from any branch means the type or sub-id was not recognised.
            // readByteArray takes whatever bytes the buffer still holds.
            return message ?: UnhandledGdl90Message(messageType, "Unknown", buffer.readByteArray())
        }
    }
}
