package com.dalrenex.marvin.traffic.gdl90

import okio.Buffer
import kotlin.experimental.xor

/*
 * Appends the FCS and applies the 7E and 7D transformation based on a frame
 */
fun hdlcEncoder(bytes: Buffer): Buffer {
    // The caller's buffer gets the FCS appended and is then drained.
    val incomingMessage = bytes
    val payload = Buffer()

    // Computed over a copy, because computing the FCS consumes its source.
    val fcs = gdl90FrameCheckSequence(incomingMessage.copy())
    // Low FCS byte first, matching the decoder. writeByte keeps only the low 8 bits.
    incomingMessage.writeByte(fcs)
    incomingMessage.writeByte(fcs shr 8)

    payload.writeByte(FLAG_BYTE.toInt())

    while (!incomingMessage.exhausted()) {
        val byte = incomingMessage.readByte()
        // Escape 7D and 7E as 7D followed by the byte XOR 20
        if (byte == ESCAPE_BYTE || byte == FLAG_BYTE) {
            payload.writeByte(ESCAPE_BYTE.toInt())
            payload.writeByte(byte.xor(0x20).toInt())
        } else {
            payload.writeByte(byte.toInt())
        }
    }
    payload.writeByte(FLAG_BYTE.toInt())

    return payload
}
