package com.dalrenex.marvin.map.tcmap

import java.nio.ByteBuffer

private const val RECORD_PARTIAL_HEADER_SIZE = 20
private const val VALID_MAGIC_NUMBER: Byte = -56

/**
 * Reads a number of at most four bytes, least significant group first. A negative byte carries
 * seven bits and continues the number, a non-negative byte ends it.
 */
internal fun getVariableEncodedNumber(buffer: ByteBuffer): Int {
    var num = 0
    var base = 1
    // At most four bytes are read; if all four are negative, the sum so far is returned without a
    // terminating byte.
    for (i in 4 downTo 1) {
        val value = buffer.get().toInt()
        if (value >= 0) {
            num += value * base
            break
        }
        // A negative byte v adds (-v - 1) times the current base, so -128 adds 127 and -1 adds 0.
        // For example, bytes -1, 1 give 0 + 1 * 128 = 128.
        num += (value + 1) * base * -1
        base = base shl 7
    }
    return num
}

/** Returns the bucket index of [key] among [buckets] and the one-byte hash stored with its record. */
fun getRecordIndexAndHash(key: ByteArray, buckets: ULong): Pair<ULong, Byte> {
    var index: ULong = 19780211u
    var hash: UInt = 751u
    val indexMultiplier: ULong = 37u
    for (b in key) {
        index = index * indexMultiplier + b.toUByte().toULong()
    }
    val hashMultiplier: UInt = 31u
    // The hash walks the key from the last byte to the first. Both accumulators wrap on overflow.
    for (b in key.reversed()) {
        hash = hash * hashMultiplier xor b.toUInt()
    }
    // Zero buckets throws ArithmeticException. Only the low byte of the hash is kept.
    return (index % buckets) to hash.toByte()
}
