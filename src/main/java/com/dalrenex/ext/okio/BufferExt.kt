/*
 * Okio extensions that write and read big-endian 3-byte integers and read NUL-terminated UTF-8
 * strings.
 */
package com.dalrenex.ext.okio

import okio.BufferedSink
import okio.BufferedSource

private const val NULL: Byte = 0

/**
 * Writes a big-endian 3-byte integer to this sink.
 */
fun BufferedSink.writeMedium(int: Int) {
    writeByte(int and 0xff0000 ushr 16)
    writeByte(int and 0x00ff00 ushr 8)
    writeByte(int and 0x0000ff)
}

fun BufferedSource.readMedium(): Int =
    (readByte().toInt().and(0xff) shl 16) or (readByte().toInt().and(0xff) shl 8) or readByte().toInt().and(0xff)

fun BufferedSource.readUtf8NullTerminated(): String {
    // Counts bytes on a peek so nothing is consumed until the length is known; the terminator is
    // read separately afterwards.
    val peeked = peek()
    var length = 0L
    while (!peeked.exhausted() && peeked.readByte() != NULL) {
        length++
    }
    return readByteString(length).utf8().also { readByte() }
}
