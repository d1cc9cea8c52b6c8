/*
 * Wraps a FlightBagTileDbReader as an AbstractTileSource. The factory builds an anonymous subclass
 * whose name and zoom limits come from a MapEntry. Each tile request decodes the reader's bytes
 * into an ARGB_8888 bitmap. Closing the source closes the reader's database.
 */
package com.dalrenex.marvin.map.fbtiles

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.dalrenex.marvin.ersadb.MapEntry
import com.dalrenex.marvin.map.AbstractTileSource
import java.io.File

abstract class FlightBagTileSource(name: String, private val dbReader: FlightBagTileDbReader) :
    AbstractTileSource("flightBagTiles-$name") {

    companion object {

        /**
         * Create an instance in readonly mode from the given mbtiles db file
         */
        @JvmStatic
        fun createFlightBagTileSource(mapEntry: MapEntry, mapFile: File, showCollar: Boolean): FlightBagTileSource = with(mapEntry) {

            // cdnPath becomes the name, so the source is called flightBagTiles- followed by the
            // path.
            object : FlightBagTileSource(cdnPath, dbReader = FlightBagTileDbReader(mapFile, showCollar)) {

                override fun getMinZoom() = this@with.minZoom

                override fun getMaxZoom() = this@with.maxZoom

                override fun getLowestDynamicMaxZoom() = this@with.lowestDynamicMaxZoom
            }
        }
    }

    /**
     * Gives null when the reader has no bytes, and also when BitmapFactory cannot decode them.
     */
    override fun getTileBitmap(x: Int, y: Int, zoom: Int): Bitmap? =
        dbReader.getBytes(x, y, zoom)?.let { bytearray ->
            BitmapFactory.decodeByteArray(
                bytearray,
                0,
                bytearray.size,
                BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888 })
        }

    /**
     * The factory's subclass replaces this default with the entry's own value.
     */
    override fun getLowestDynamicMaxZoom() = minZoom

    override fun onClose() {
        dbReader.onClose()
    }
}
