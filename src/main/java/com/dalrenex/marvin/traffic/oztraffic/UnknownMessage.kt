/*
 * Holds a message of unrecognised type as its type byte plus raw payload, and writes both back out
 * unchanged.
 */
package com.dalrenex.marvin.traffic.oztraffic

import okio.Buffer

class UnknownMessage(msgType: Byte, val data: ByteArray) : OzTrafficMessage(msgType) {

    /**
     * Equality and hash use the array contents, because a ByteArray otherwise compares by
     * identity, so two copies of the same bytes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnknownMessage

        if (msgType != other.msgType) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = msgType.toInt()
        result = 31 * result + data.contentHashCode()
        return result
    }

    override fun writeTo(buffer: Buffer) {
        buffer.writeByte(msgType.toInt())
        buffer.write(data)
    }

    override fun toString(): String {
        return "UnknownMessage(msgType=$msgType dataSize=${data.size})"
    }
}
