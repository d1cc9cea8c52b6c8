/*
 * Encodes and decodes the fixed 13-byte traffic header: a 24-bit sequence, a 32-bit timestamp, a
 * four-byte traffic key, then a vendor byte and a source byte. writeTo and readFrom must keep the
 * same field order, because messages are read straight after the header's last byte.
 */
package com.dalrenex.marvin.traffic.oztraffic

import com.dalrenex.ext.okio.readMedium
import com.dalrenex.ext.okio.writeMedium
import java.io.EOFException
import okio.Buffer

data class OzTrafficHeader(
    val sequence: Int, // 24 bit
    val timestamp: Long, // unsigned 32 bit
    val trafficKey: TrafficKey,
    val vendorId: Byte,
    val sourceId: Byte
) {
    fun writeTo(data: Buffer) {
        data.writeMedium(sequence)  //    3
        // toInt keeps only the low 32 bits. readFrom masks them back to unsigned, so a stored
        // 0xFFFFFFFF reads as 4294967295, not -1.
        data.writeInt(timestamp.toInt())     //    4   @3
        data.writeInt(trafficKey.binaryForm)     //    4   @7
        data.writeByte(vendorId.toInt())       // 1  @11
        data.writeByte(sourceId.toInt())       // 1  @12
    }

    /**
     * Derived on each access from the raw byte, so an unrecognised byte still round-trips through
     * writeTo.
     */
    val vendor get() = Vendor.fromEncoded(vendorId)

    val source get() = SourceType.fromEncoded(sourceId)

    companion object {
        @Throws(EOFException::class)
        fun readFrom(buffer: Buffer): OzTrafficHeader {
            val sequence = buffer.readMedium()              //    3
            val timestamp = buffer.readInt().toLong() and 0xFFFFFFFFL       //    4   @3
            val trafficId = TrafficKey(buffer.readInt())      //    4   @7
            val vendorId = buffer.readByte()            // 1  @11
            val sourceId = buffer.readByte()            // 1  @12
            return OzTrafficHeader(sequence, timestamp, trafficId, vendorId, sourceId)
        }
    }
}
