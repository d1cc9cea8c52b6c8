package com.dalrenex.ext

/**
 * Converts a stream of bytes into a lower-cased zero-filled hex string.
 */
fun ByteArray.toHexString() =
    joinToString(separator = "") { it.toInt().and(0xFF).toString(16).padStart(2, '0') }

private const val HEX_CHARS = "0123456789ABCDEF"

/**
 * Converts a space separated string of upper-case hex bytes into an array of bytes.
 */
fun String.hexStringToByteArray(): ByteArray {
    // Each byte takes two digits plus a separator, so "0A FF" (length 5) gives 5 / 3 + 1 = 2
    // bytes.
    val data = ByteArray(length / 3 + 1)
    for (i in indices step 3) {
        // Only upper-case digits are found in HEX_CHARS, so lower-case input fails the check
        // below.
        val c0 = HEX_CHARS.indexOf(this[i])
        val c1 = HEX_CHARS.indexOf(this[i + 1])
        require(i + 2 >= length || this[i + 2] == ' ') { "Hex bytes must be space separated" }
        require(c0 != -1 && c1 != -1) { "String must be hex chars (${HEX_CHARS}) but got $this" }
        data[i / 3] = ((c0 shl 4) or c1).toByte()
    }
    return data
}
