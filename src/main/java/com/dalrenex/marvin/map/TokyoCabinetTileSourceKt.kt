@file:JvmName("TokyoCabinetTileSourceKt")

package com.dalrenex.marvin.map

import java.nio.charset.Charset

val CHARSET: Charset = Charsets.UTF_8

fun bytes(key: String): ByteArray = key.toByteArray(CHARSET)

/**
 * Unsigned decimal, zero-padded to at least 18 digits; longKey(1, 2, 3) gives 216172782382219266.
 */
fun Long.keyToString() = toULong().toString().padStart(18, '0')

// Packs zoom (8 bits), x (28 bits) and y (28 bits) into one key.
fun longKey(x: Int, y: Int, zoom: Int): Long {
    val shift = 28
    // Subtraction binds before shl, so this is 2^28 - 1.
    val mask = (2L shl shift - 1) - 1
    return zoom.toLong() and 0xff shl 2 * shift or (x.toLong() and mask shl shift) or (y.toLong() and mask shl 0)
}
