/*
 * Reads a stored value by byte key and releases resources on close.
 */
package com.dalrenex.marvin.map

import java.io.IOException

interface TokyoCabinetDbReader {
    @Throws(IOException::class)
    fun getBytes(key: ByteArray): ByteArray?

    @Throws(IOException::class)
    fun onClose()
}
