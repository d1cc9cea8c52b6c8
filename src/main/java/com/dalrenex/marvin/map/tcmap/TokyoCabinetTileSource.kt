/*
 * Serves map tiles from a Tokyo Cabinet database. A tile's x, y and zoom are packed into one
 * number, written as a zero-padded decimal string and looked up as UTF-8 bytes through the reader.
 * The stored bytes are then decrypted and decoded to a bitmap. The companion factory opens the
 * reader for a map entry and fixes the zoom limits from that entry.
 */
package com.dalrenex.marvin.map.tcmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.dalrenex.marvin.ersadb.MapEntry
import com.dalrenex.marvin.map.AbstractTileSource
import com.dalrenex.marvin.map.TileCrypt
import java.io.File
import java.nio.charset.Charset

val CHARSET: Charset = Charsets.UTF_8

fun bytes(key: String): ByteArray = key.toByteArray(CHARSET)

/**
 * The key is rendered unsigned and padded to 18 digits. padStart never shortens, so any key of
 * 10^18 or more, such as every key at zoom 14 and above, keeps its 19 or 20 digits.
 */
fun keyToString(key: Long): String = java.lang.Long.toUnsignedString(key).padStart(18, '0')

/**
 * Packs y into bits 0–27, x into bits 28–55 and zoom into bits 56–63, masking each first so that
 * negative or larger values wrap into their field; x=1, y=2, zoom=3 gives 216172782382219266.
 */
fun longKey(x: Int, y: Int, zoom: Int): Long {
    return (y.toLong() and 0xfffffffL) or ((x.toLong() and 0xfffffffL) shl 28) or
            ((zoom.toLong() and 0xffL) shl 56)
}

abstract class TokyoCabinetTileSource(
    name: String,
    private val dbReader: TokyoCabinetKotlinDbReader
) : AbstractTileSource("tokyoCabinet-$name") {

    companion object {
        @JvmStatic
        fun createTokyoCabinetTileSource(
            mapEntry: MapEntry,
            mapFile: File
        ): TokyoCabinetTileSource {
            val dbReader =
                TokyoCabinetKotlinDbReader(mapEntry.cdnPath, mapFile)
            val minZoomLevel = mapEntry.minZoom
            val maxZoomLevel = mapEntry.maxZoom
            val lowestDynamicMaxZoomLevel = mapEntry.lowestDynamicMaxZoom

            return object : TokyoCabinetTileSource(
                name = mapEntry.cdnPath,
                dbReader = dbReader
            ) {
                override fun getMinZoom(): Int {
                    return minZoomLevel
                }

                override fun getMaxZoom(): Int {
                    return maxZoomLevel
                }

                override fun getLowestDynamicMaxZoom(): Int {
                    return lowestDynamicMaxZoomLevel
                }
            }
        }
    }

    override fun onClose() {
        dbReader.onClose()
    }

    fun getString(key: String): String? {
        return getBytes(bytes(key))?.let { String(it, CHARSET) }
    }

    fun getBytes(key: String): ByteArray? {
        return getBytes(bytes(key))
    }

    fun getBytes(key: ByteArray): ByteArray? {
        return dbReader.getBytes(key)
    }

    private val tileCrypt = TileCrypt()

    /**
     * Returns null when no record exists; otherwise the raw value goes to TileCrypt with the same
     * zoom, x and y that built the key.
     */
    open fun getBytes(x: Int, y: Int, zoom: Int): ByteArray? {
        val key = longKey(x, y, zoom)
        val keyBytes = bytes(keyToString(key))
        val bytes = getBytes(keyBytes)
        return bytes?.let { tileCrypt.decrypt(it, zoom, x, y) }
    }

    override fun getTileBitmap(x: Int, y: Int, zoom: Int): Bitmap? {
        val bytes = getBytes(x, y, zoom) ?: return null
        val options: BitmapFactory.Options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }

    override fun getLowestDynamicMaxZoom(): Int {
        return getMinZoom()
    }
}
