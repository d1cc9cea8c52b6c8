/*
 * Draws a grid of temperature values as a half-transparent coloured layer on an osmdroid map.
 * createTemperatureOverlay paints one bitmap pixel per grid point and passes the bitmap and the
 * grid's bounds to TemperatureOverlay. On each frame, draw stretches the bitmap over the map as
 * horizontal strips. Each strip edge is placed by projecting its own latitude, so rows follow the
 * map's uneven vertical spacing, while columns are spread evenly between two x edges.
 */
package com.dalrenex.marvin.smartbrief

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.graphics.ColorUtils
import org.osmdroid.util.PointL
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Overlay

/**
 * The bounds are the positions of the outermost data points, not of the drawn edges, because draw
 * pads them by half a cell.
 */
class TemperatureOverlay(
        private val minLon: Double,
        private val minLat: Double,
        private val maxLon: Double,
        private val maxLat: Double,
        private val bitmap: Bitmap) : Overlay() {

    private val debugPaint = Paint().apply {
        style = Paint.Style.STROKE
    }
    private val bitmapPaint = Paint().apply {
        style = Paint.Style.FILL
        // Int.MAX_VALUE is 0x7FFFFFFF, which sets the alpha to 127, so the bitmap is drawn at
        // about half opacity.
        color = Int.MAX_VALUE
        // Without filtering, each data point stays a sharp-edged cell and is not blended with its
        // neighbours.
        isFilterBitmap = false
    }
    /**
     * This scratch point is reused for every projection in draw, so a frame allocates nothing.
     */
    private val projectedPoint = PointL()
    private val projectedMinPoint = PointL()
    private val projectedMaxPoint = PointL()
    /**
     * Holds two x, y vertices for each of the height + 1 strip boundaries, matching drawBitmapMesh
     * with a mesh width of 1.
     */
    val meshVerts = FloatArray((bitmap.height + 1) * 4)

    /**
     * Half the spacing between data points. For example, 10 degrees over 6 columns gives 10 / 5 /
     * 2 = 1 degree.
     */
    private val gridHalfLon = (maxLon - minLon) / (bitmap.width - 1) / 2
    private val gridHalfLat = (maxLat - minLat) / (bitmap.height - 1) / 2

    private var projected = false

    override fun draw(c: Canvas, projection: Projection) {
        // Projected pixels do not depend on zoom, so the padded corners are computed once and only
        // converted to screen pixels afterwards.
        if (!projected) {
            // offset by half a grid cell so each data point lies in the middle of its cell
            projection.toProjectedPixels(maxLat + gridHalfLat, minLon - gridHalfLon, projectedMinPoint)
            projection.toProjectedPixels(minLat - gridHalfLat, maxLon + gridHalfLon, projectedMaxPoint)
            projected = true
        }
        val projectedPowerDifference = projection.projectedPowerDifference
        val minX = projection.getFloatXPixelsFromProjected(projectedMinPoint.x, projectedPowerDifference)
        val minY = projection.getFloatYPixelsFromProjected(projectedMinPoint.y, projectedPowerDifference)
        val maxX = projection.getFloatXPixelsFromProjected(projectedMaxPoint.x, projectedPowerDifference)
        val maxY = projection.getFloatYPixelsFromProjected(projectedMaxPoint.y, projectedPowerDifference)
        // Boundary i lies at minLat + (2i - 1) half cells. So i = 0 is half a cell south of
        // minLat, and i = height is half a cell north of maxLat.
        for (i in 0..bitmap.height) {
            val y = minLat + i * 2 * gridHalfLat - gridHalfLat
            projection.toProjectedPixels(y, maxLon, projectedPoint)
            val lineY = projection.getFloatYPixelsFromProjected(projectedPoint.y, projectedPowerDifference)
            val baseIndex = i * 4
            // The first vertex pair is the southern edge, so bitmap row 0 (latIndex 0) is drawn
            // southernmost.
            meshVerts[baseIndex] = minX
            meshVerts[baseIndex + 1] = lineY
            meshVerts[baseIndex + 2] = maxX
            meshVerts[baseIndex + 3] = lineY
        }
        c.drawBitmapMesh(bitmap, 1, bitmap.height, meshVerts, 0, null, 0, bitmapPaint)
        if (DRAW_DEBUG_INFO) {
            val inset = maxX - minX
            val downset = maxY - minY
            debugPaint.color = 0x55DBC114
            projection.toProjectedPixels(minLat, minLon, projectedPoint)
            val textX = projection.getFloatXPixelsFromProjected(projectedPoint.x, projectedPowerDifference)
            val textY = projection.getFloatYPixelsFromProjected(projectedPoint.y, projectedPowerDifference)
            c.drawLine(textX, minY - downset, textX, maxY + downset, debugPaint)
            c.drawText("Min lon: $minLon", textX, textY + 48, debugPaint)
            c.drawLine(minX - inset, textY, maxX + inset, textY, debugPaint)
            c.drawText("Min lat: $minLat", textX - 96, textY, debugPaint)

            projection.toProjectedPixels(maxLat, maxLon, projectedPoint)
            val textX2 = projection.getFloatXPixelsFromProjected(projectedPoint.x, projectedPowerDifference)
            val textY2 = projection.getFloatYPixelsFromProjected(projectedPoint.y, projectedPowerDifference)
            c.drawLine(textX2, minY - downset, textX2, maxY + downset, debugPaint)
            c.drawText("Max lon: $maxLon", textX2, textY2 - 32, debugPaint)
            c.drawLine(minX - inset, textY2, maxX + inset, textY2, debugPaint)
            c.drawText("Max lat: $maxLat", textX2 + 32, textY2, debugPaint)

            debugPaint.color = 0x55AA22AA
            for (i in 0..bitmap.height) {
                val lat = minLat + i * 2 * gridHalfLat - gridHalfLat
                projection.toProjectedPixels(lat, maxLon, projectedPoint)
                val rowY = projection.getFloatYPixelsFromProjected(projectedPoint.y, projectedPowerDifference)
                c.drawLine(minX - inset, rowY, maxX + inset, rowY, debugPaint)
                c.drawText("Lat: $lat $i", maxX, rowY, debugPaint)
            }
            for (i in 0..bitmap.width) {
                val lon = minLon + i * 2 * gridHalfLon - gridHalfLon
                projection.toProjectedPixels(minLat, lon, projectedPoint)
                val lineX = projection.getFloatXPixelsFromProjected(projectedPoint.x, projectedPowerDifference)
                c.drawLine(lineX, minY - downset, lineX, maxY + downset, debugPaint)
                c.drawText("Lon: $lon $i", lineX, maxY, debugPaint)
            }
        }
    }
}

private const val DRAW_DEBUG_INFO = false

fun createTemperatureOverlay(temperatureGrid: LonLatMeasurementGrid): TemperatureOverlay {
    // Bitmap x is the longitude index and y is the latitude index. A new bitmap starts
    // transparent, so points with a null temperature stay see-through.
    val bitmap = Bitmap.createBitmap(temperatureGrid.lonCount, temperatureGrid.latCount, Bitmap.Config.ARGB_8888)
    temperatureGrid.forEachDataPointIndexed { lonIndex, latIndex, temperature ->
        temperature?.let {
            val color = colorForTemperature(temperature.toDouble())
            bitmap.setPixel(lonIndex, latIndex, color)
            if (DRAW_DEBUG_INFO) {
                // test pattern
                val hslHues = FloatArray(3)
                ColorUtils.colorToHSL(color, hslHues)
                // This checkerboard shifts lightness by parity. For example, an even row and even
                // column lose 0.17.
                if (latIndex%2 == 0) {
                    hslHues[2] -= 0.1f
                } else {
                    hslHues[2] += 0.2f
                }
                if (lonIndex%2 == 0) {
                    hslHues[2] -= 0.07f
                } else {
                    hslHues[2] += 0.07f
                }
                bitmap.setPixel(lonIndex, latIndex,  ColorUtils.HSLToColor(hslHues))
            }
        }
    }
    return TemperatureOverlay(temperatureGrid.minLon, temperatureGrid.minLat, temperatureGrid.maxLon, temperatureGrid.maxLat, bitmap)
}
