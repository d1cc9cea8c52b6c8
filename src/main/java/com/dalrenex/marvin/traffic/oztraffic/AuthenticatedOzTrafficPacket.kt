/*
 * Wraps one OzTraffic datagram: a compression-mode byte, the payload and a 16-byte HMAC-MD5 keyed
 * by the 16 bytes of a UUID. fromHeaderAndMessages serializes the header and then each message,
 * and signs the mode byte followed by the payload. asByteArray lays out mode, payload and HMAC in
 * that order. unwrapFromDatagram splits received bytes the same way, isAuthenticatedForGuid
 * recomputes the HMAC, and decompressedPayload hands the payload back as a Buffer. Only the
 * uncompressed mode is produced, and it is the only mode decompressedPayload accepts.
 */
package com.dalrenex.marvin.traffic.oztraffic

import java.util.UUID

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import okio.Buffer

data class AuthenticatedOzTrafficPacket(
    val compression: Int,
    private val compressedPayload: ByteArray,
    val hmac: ByteArray
) {
    /**
     * Any mode other than 1 throws; otherwise the payload bytes are written into a new Buffer for
     * reading.
     */
    fun decompressedPayload(): Buffer {
        if (compression != COMPRESSION_NONE) {
            throw IllegalStateException("Unsupported OzTraffic compression mode: $compression")
        }
        return Buffer().write(compressedPayload)
    }

    fun isAuthenticatedForGuid(guid: UUID): Boolean {
        val mac = macForGuid(guid)
        // The mode byte must be fed before the payload, matching the signing order in
        // fromHeaderAndMessages, or verification fails.
        mac.update(compression.toByte())
        return hmac.contentEquals(mac.doFinal(compressedPayload))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AuthenticatedOzTrafficPacket

        if (compression != other.compression) return false
        if (!compressedPayload.contentEquals(other.compressedPayload)) return false
        if (!hmac.contentEquals(other.hmac)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = compression
        result = 31 * result + compressedPayload.contentHashCode()
        result = 31 * result + hmac.contentHashCode()
        return result
    }

    /**
     * The layout is the inverse of unwrapFromDatagram; writeByte keeps only the low 8 bits of the
     * mode.
     */
    fun asByteArray(): ByteArray {
        val buffer = Buffer()
        buffer.writeByte(compression)
        buffer.write(compressedPayload)
        buffer.write(hmac)
        return buffer.readByteArray()
    }

    companion object {
        private const val COMPRESSION_NONE = 1
        private const val COMPRESSION_ZLIB = 2
        private const val COMPRESSION_BZIP2 = 3

        fun fromHeaderAndMessages(
            header: OzTrafficHeader,
            messages: List<OzTrafficMessage>,
            guid: UUID
        ): AuthenticatedOzTrafficPacket {
            // Important: If adding compression modes, they will need to hook in at this point.
            val buffer = Buffer()
            header.writeTo(buffer)
            for (message in messages) {
                message.writeTo(buffer)
            }
            val compression = COMPRESSION_NONE
            // Reading the array drains the buffer that the header and messages were written into.
            val bytes = buffer.readByteArray()
            val mac = macForGuid(guid)
            mac.update(compression.toByte())
            val hmac = mac.doFinal(bytes)
            return AuthenticatedOzTrafficPacket(compression, bytes, hmac)
        }

        fun unwrapFromDatagram(content: Buffer): AuthenticatedOzTrafficPacket {
            // One compression byte followed by the payload and a 16 byte HMAC-MD5.
            require(content.size >= 1 + 16) { "OzTraffic datagram too small size=${content.size}" }
            val compressionMode = content.readByte()
            // After the mode byte is consumed, everything except the last 16 bytes is payload, so
            // a 50-byte datagram yields a 33-byte payload.
            val compressedPayload = content.readByteArray(content.size - 16)
            val hmac = content.readByteArray(16L)
            check(content.size == 0L) { "Expected to consume whole datagram but ${content.size} bytes " +
                    "remaining" }

            return AuthenticatedOzTrafficPacket(compressionMode.toInt(), compressedPayload, hmac)
        }

        /**
         * The key is the UUID as two big-endian longs, most significant first; each call builds
         * and initializes a new Mac.
         */
        private fun macForGuid(guid: UUID): Mac {
            val guidBuffer = Buffer()
            guidBuffer.writeLong(guid.mostSignificantBits)
            guidBuffer.writeLong(guid.leastSignificantBits)
            val mac = Mac.getInstance("HmacMD5")
            mac.init(SecretKeySpec(guidBuffer.readByteArray(), "HmacMD5"))
            return mac
        }
    }
}
