package com.dalrenex.marvin.map

import android.graphics.Rect
import android.util.SparseArray
import com.dalrenex.marvin.map.tcmap.TokyoCabinetKotlinDbReader
import com.dalrenex.marvin.map.tcmap.TokyoCabinetTileSource
import java.io.File
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

private const val KEY_WATER = "water"

private const val MAX_SPLITTER_PARTS = 4

private const val MAX_ZOOM = 64

/**
 * A [TokyoCabinetTileSource] that handles an absent tile that is within the bounding box of
 * the written tiles by treating it as water.
 */
class LocalFileOpenStreetMapTileSource @Throws(IOException::class)
constructor(file: File)
: TokyoCabinetTileSource(
    "LocalFileOpenStreetMapTileSource",
    TokyoCabinetKotlinDbReader(
        filename = file.absolutePath,
        file = file,
    )
) {
    private val boundsCache = SparseArray<Rect>()
    private val minZoom: Int
    private val maxZoom: Int

    init {
        var localMinZoom = MAX_ZOOM
        var localMaxZoom = 0

        // Scans zooms 0 to 63. A missing "bounds.N" key or an unparseable value is skipped, so
        // levels after a gap are still seen. With no bounds at
        // all, minZoom stays 64 and maxZoom 0.
        for (zoom in 0..<MAX_ZOOM) {
            val boundsString = getString(boundsKey(zoom)) ?: continue
            val boundsRect = parseBounds(boundsString) ?: continue
            localMinZoom = min(zoom, localMinZoom)
            localMaxZoom = max(zoom, localMaxZoom)
            boundsCache.put(zoom, boundsRect)
        }

        minZoom = localMinZoom
        maxZoom = localMaxZoom
    }

    @Throws(IOException::class)
    override fun getBytes(x: Int, y: Int, zoom: Int): ByteArray? {
        // A stored tile wins. A missing tile inside that zoom's bounds returns the shared "water"
        // value, and outside them returns null.
        return super.getBytes(x, y, zoom)
            ?:
            if (isWithinBounds(x, y, zoom))
                getBytes(KEY_WATER)
            else
                null
    }

    /**
     * A zoom with no parsed bounds never yields water.
     */
    private fun isWithinBounds(x: Int, y: Int, zoom: Int): Boolean =
        boundsCache[zoom]?.let { contains(it, x, y) } ?: false

    override fun getMinZoom(): Int = minZoom

    override fun getMaxZoom(): Int = maxZoom

    companion object {
        // Inclusive on all edges, unlike Rect.contains.
        private fun contains(
            rect: Rect,
            x: Int,
            y: Int,
        ): Boolean = x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom

        /**
         * Expects "left right top bottom", e.g. "2 5 1 3" gives left 2, right 5, top 1, bottom 3.
         * Fewer than four parts, extra tokens (the fourth part keeps the remainder, as in "4 5")
         * or double spaces all fail and give null.
         */
        private fun parseBounds(boundsString: String?): Rect? {
            return boundsString
                ?.splitToSequence(' ', limit = MAX_SPLITTER_PARTS)
                ?.map { it.trim() }
                ?.toList()
                ?.takeIf { it.size == MAX_SPLITTER_PARTS }
                ?.let {
                    try {
                        val left = it[0].toInt()
                        val right = it[1].toInt()
                        val top = it[2].toInt()
                        val bottom = it[3].toInt()

                        // The stored order is left, right, top, bottom, while Rect takes left,
                        // top, right, bottom.
                        Rect(/*left = */left, /*top = */top, /*right = */right, /*bottom = */bottom)
                    } catch (e: NumberFormatException) {
                        null
                    }
                }
        }

        private fun boundsKey(zoom: Int): String = "bounds.$zoom"
    }
}
