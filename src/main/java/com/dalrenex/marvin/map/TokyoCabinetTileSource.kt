/*
 * Serves map tiles from a Tokyo Cabinet database. Each tile's x, y and zoom are packed into one
 * long, written as a zero-padded 18-digit decimal string and looked up as UTF-8 bytes through a
 * reader opened lazily on first access. Found bytes are decrypted with the tile's zoom and
 * coordinates, then decoded as an ARGB_8888 bitmap. If opening fails, the reader stays null, so
 * lookups return null and onClose does nothing.
 */
package com.dalrenex.marvin.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.dalrenex.marvin.map.tcmap.TokyoCabinetKotlinDbReader
import java.io.File
import java.io.IOException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

open class TokyoCabinetTileSource(name: String, file: File) : AbstractTileSource("tokyoCabinet-${file.absolutePath}") {
    private val log: Logger = LoggerFactory.getLogger(TokyoCabinetTileSource::class.java.name)

    private val tileCrypt = TileCrypt()

    // Opened on first use; stays null if the database can't be read.
    private val dbReader: TokyoCabinetKotlinDbReader? by lazy {
        try {
            TokyoCabinetKotlinDbReader(name, file)
        } catch (e: Throwable) {
            log.error("Error creating dbReader for $name.", e)
            null
        }
    }

    @Throws(IOException::class)
    override fun onClose() {
        dbReader?.onClose()
    }

    /**
     * Null means there is no record or no reader; only bytes that are found get decrypted.
     */
    @Throws(IOException::class)
    open fun getBytes(x: Int, y: Int, zoom: Int): ByteArray? =
        getBytes(bytes(longKey(x, y, zoom).keyToString()))?.let { tileCrypt.decrypt(it, zoom, x, y) }

    /**
     * Yields null if no bytes are found or BitmapFactory cannot decode them.
     */
    @Throws(Exception::class)
    override fun getTileBitmap(x: Int, y: Int, zoom: Int): Bitmap? = getBytes(x, y, zoom)?.let { byteArray ->
        BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }.let { options ->
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
        }
    }

    @Throws(IOException::class)
    fun getString(key: String): String? =
        getBytes(bytes(key))?.let { String(it, CHARSET) }

    @Throws(IOException::class)
    fun getBytes(key: ByteArray): ByteArray? = dbReader?.getBytes(key)

    @Throws(IOException::class)
    fun getBytes(key: String): ByteArray? = getBytes(bytes(key))

    override fun getLowestDynamicMaxZoom(): Int = 0

    override fun getMaxZoom(): Int = 22

    override fun getMinZoom(): Int = 0
}
