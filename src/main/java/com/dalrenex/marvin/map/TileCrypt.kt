package com.dalrenex.marvin.map

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Format string that takes three Int arguments in order; too few arguments makes formatting throw.
 */
private const val TILE_THING = "Loading element %d.%d.%d from store."

/**
 * Turns stored tile bytes into image bytes. Tiles stored as plain PNG, JPEG, GIF or WebP images
 * pass through unchanged. The encoding of protected tiles is not reproduced here, so any other
 * content, and an empty array (a tile known to be missing), gives null.
 */
class TileCrypt {
    private val log: Logger = LoggerFactory.getLogger(TileCrypt::class.java.simpleName)

    fun decrypt(bytes: ByteArray, zoom: Int, x: Int, y: Int): ByteArray? {
        if (log.isTraceEnabled) {
            log.trace(TILE_THING.format(zoom, x, y))
        }
        return bytes.takeIf { it.isPlainImage() }
    }

    private fun ByteArray.isPlainImage(): Boolean =
        startsWith(0x89, 'P'.code, 'N'.code, 'G'.code) ||
            startsWith(0xFF, 0xD8, 0xFF) ||
            startsWith('G'.code, 'I'.code, 'F'.code, '8'.code) ||
            (startsWith('R'.code, 'I'.code, 'F'.code, 'F'.code) && size >= 12 &&
                String(this, 8, 4, Charsets.US_ASCII) == "WEBP")

    private fun ByteArray.startsWith(vararg prefix: Int): Boolean =
        size >= prefix.size && prefix.indices.all { this[it] == prefix[it].toByte() }
}
