/*
 * Draws debugging overlays on tile bitmaps, either as a plain border or as per-edge borders where
 * edges on the world's outer boundary are drawn thicker. The overlay adds the tile's zoom/x/y in
 * both XYZ and TMS numbering, plus the latitude and longitude of its bottom-right corner. Paths
 * and paints are built once from the tile size and reused for every tile. The Point and GeoPoint
 * fields are scratch values overwritten on each call, so all calls on one instance share them.
 */
package com.dalrenex.marvin.map.osmdroid

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import com.dalrenex.android.drawMultilineText
import org.osmdroid.util.GeoPoint

class TileLoaderDebugging(
    private val tileSizePixels: Int,
) {
    private val point = Point()
    private val geoPoint = GeoPoint(0, 0)

    private val leftPath = Path().apply {
        moveTo(0f, tileSizePixels.toFloat())
        lineTo(0f, 0f)
    }
    /**
     * This path has no moveTo because a new Path starts at the origin, so it runs along the top
     * edge from (0,0).
     */
    private val topPath = Path().apply {
        lineTo(tileSizePixels.toFloat(), 0f)
    }
    private val rightPath = Path().apply {
        moveTo(tileSizePixels.toFloat(), tileSizePixels.toFloat())
        lineTo(tileSizePixels.toFloat(), 0f)
    }
    private val bottomBath = Path().apply {
        moveTo(0f, tileSizePixels.toFloat())
        lineTo(tileSizePixels.toFloat(), tileSizePixels.toFloat())
    }
    /**
     * This is the same upward right-edge line as rightPath, and the longitude text is laid along
     * it.
     */
    private val path = Path().apply {
        moveTo(tileSizePixels.toFloat(), tileSizePixels.toFloat())
        lineTo(tileSizePixels.toFloat(), 0f)
    }

    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = -0x5500ff01
        isAntiAlias = true
    }
    private val worldBorderPaint = Paint(borderPaint).apply { strokeWidth = 10f }
    private val textPaint = Paint(borderPaint).apply {
        textSize = 25f
        isFakeBoldText = true
        style = Paint.Style.FILL_AND_STROKE
    }
    private val latLongTextPaint = Paint(textPaint).apply { textSize = 20f }

    fun drawBorders(bitmap: Bitmap): Bitmap {
        return bitmap.asMutable().apply {
            Canvas(this).drawRect(0f, 0f, width.toFloat() - 1, height.toFloat() - 1, borderPaint)
        }
    }

    fun drawBorders(bitmap: Bitmap, tileX: Int, tileY: Int, tileZoom: Int): Bitmap {
        return bitmap.asMutable().apply {
            val canvas = Canvas(this)
            // This is the number of tiles per axis. At zoom 3 it gives 8, so index 0 or 7 marks a
            // world edge.
            val maxTileNumber = 1 shl tileZoom
            canvas.drawPath(leftPath, if (tileX == 0) worldBorderPaint else borderPaint)
            canvas.drawPath(topPath, if (tileY == 0) worldBorderPaint else borderPaint)
            canvas.drawPath(rightPath, if (tileX == maxTileNumber - 1) worldBorderPaint else borderPaint)
            canvas.drawPath(bottomBath, if (tileY == maxTileNumber - 1) worldBorderPaint else borderPaint)

            // TMS counts rows from the bottom, so at zoom 3, XYZ row 2 becomes 8 - 2 - 1 = 5.
            val tmsSuffix = "\n/$tileZoom/$tileX/${maxTileNumber - tileY - 1}"
            val xyzSuffix = "/$tileZoom/$tileX/$tileY"
            canvas.drawMultilineText("$xyzSuffix$tmsSuffix", 5f, 25f, textPaint)
            OsmDroidTileSystem.TILE_SYSTEM.apply {
                TileXYToPixelXY(tileX, tileY, point)
                PixelXYToLatLong(point.x + tileSizePixels, point.y + tileSizePixels, tileZoom, geoPoint)
            }
            // Zoom 12 and above shows five decimal places instead of four.
            val digits = if (tileZoom >= 12) 5 else 4
            canvas.drawText(String.format("%25.${digits}f", geoPoint.latitude), 0f, canvas.height - 4f, latLongTextPaint)
            canvas.drawTextOnPath(String.format("%25.${digits}f", geoPoint.longitude), path, 0f, -4f, latLongTextPaint)
        }
    }
}
