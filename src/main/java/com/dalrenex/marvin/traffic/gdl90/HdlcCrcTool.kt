package com.dalrenex.marvin.traffic.gdl90

import okio.BufferedSource

// Once an octet with value 7DH (i.e. hex 7D or 125) is received,
// discard it and XOR the next octet with 20H. For example, 7DH 5EH becomes 7EH.
// Note: 7DH followed by 7EH is an abort sequence.
typealias ControlEscapeMultiplier = Byte
val ESCAPE_BYTE: ControlEscapeMultiplier = 0x7D

// Framing Flag. The sequence of 7EH characters indicates the beginning and end of a message.
val FLAG_BYTE: ControlEscapeMultiplier = 0x7E

private val CRC_TABLE: ShortArray by lazy {

    // CRC-CCITT lookup table, polynomial 0x1021
    val crcTable = ShortArray(256)
    var remainder: Int

    // Each entry is the CRC of one byte placed in the high half, so the update step below handles
    // eight bits per table lookup.
    for (b in 0..255) {
        remainder = b shl 8
        for (i in 0..7) {
            remainder = if ((remainder and 0x8000) != 0) {
                (remainder shl 1) xor 0x1021
            } else {
                remainder shl 1
            }
        }
        crcTable[b] = (remainder and 0xffff).toShort()
    }

    crcTable
}

/**
 * Consumes the source, and an empty source gives 0. Pass a peek or a copy when the bytes are still
 * needed afterwards.
 */
fun gdl90FrameCheckSequence(message: BufferedSource): Int {
    var fcs = 0
    while (!message.exhausted()) {
        val nextChar = message.readByte().toInt() and 0x000000ff
        // Both masks keep fcs within 16 bits, so fcs shr 8 always indexes 0..255.
        fcs =
            ((fcs shl 8) xor CRC_TABLE[(fcs shr 8)].toInt() and 0x0000ffff xor nextChar) and 0x0000ffff
    }
    return fcs
}
