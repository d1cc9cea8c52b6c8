/*
 * Draws a grid of wind arrows over an osmdroid map. Three measurement grids are read at the same
 * (lon index, lat index) positions. Each draw call first measures how many pixels one latitude
 * step spans and derives stroke width, arrow scale and whether labels fit from that. It then walks
 * every cell, skipping cells that lack speed or direction or fall outside an enlarged screen
 * rectangle. For each remaining cell it moves and rotates the canvas to draw labels and an arrow
 * path. Paints, a Rect, a Path and a projected point are reused across cells and calls instead of
 * being allocated per arrow.
 */
package com.dalrenex.marvin.smartbrief

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import org.osmdroid.util.PointL
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Overlay
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Render wind arrows (rotated to the wind direction, sized by speed) across the map view, using the given grids
 *  for values, with direction/speed labels and the temperature where available when there is room for them
 */
class WindOverlay(
    private val baseArrowStrokeWidth: Int,
    private val textSize: Float,
    private val textColor: Int,

    private val minLon: Double,
    private val minLat: Double,
    private val lonCount: Int,
    private val latCount: Int,
    private val lonIncrement: Double,
    private val latIncrement: Double,

    private val speedGrid: LonLatMeasurementGrid,
    private val directionGrid: LonLatMeasurementGrid,
    private val temperatureGrid: LonLatMeasurementGrid
) : Overlay() {

    private val arrowPaint: Paint = Paint()
    private val textPaint: Paint = Paint()
    private val textBounds: Rect = Rect()
    private val arrowPath: Path = Path()

    /**
     * Every toProjectedPixels call overwrites this shared output point, so each x or y must be
     * read out before the next projection.
     */
    private val projectedPoint: PointL = PointL()

    init {
        arrowPaint.style = Paint.Style.STROKE
        arrowPaint.color = textColor
        arrowPaint.isAntiAlias = true

        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = textSize
        textPaint.style = Paint.Style.FILL
        textPaint.color = textColor
        textPaint.isFilterBitmap = false
    }

    override fun draw(c: Canvas, projection: Projection) {
        val half_world_width = projection.projectedPowerDifference

        // Work out how big the arrows will be in screen space, from how many pixels one latitude step spans
        val arrow_top_lat = minLat + latCount * latIncrement
        // Projects the grid's top edge and the point one latitude step below it, at minLon, to get
        // one step's height in pixels.
        projection.toProjectedPixels(arrow_top_lat, minLon, projectedPoint)
        val arrow_top_y = projection.getFloatYPixelsFromProjected(projectedPoint.y, half_world_width)
        projection.toProjectedPixels(arrow_top_lat - latIncrement, minLon, projectedPoint)
        val arrow_bottom_y = projection.getFloatYPixelsFromProjected(projectedPoint.y, half_world_width)

        val arrow_pixel_height = abs(arrow_bottom_y - arrow_top_y)
        // Both factors scale with the step height and are capped. At 50 px, 50*0.02=1.0 gives a
        // stroke factor of 1.0 and a scale of 1.0. At 300 px the 6.0 is capped to 2.0 for stroke
        // and 4.0 for scale. Stroke width is factor*base*0.5, so a base of 4 px at 50 px gives 2
        // px.
        val relative_stroke_width = min(2.0f, arrow_pixel_height * 0.02f)
        val relative_arrow_scale = min(4.0f, arrow_pixel_height * 0.02f)
        arrowPaint.strokeWidth = relative_stroke_width * baseArrowStrokeWidth * 0.5f

        // Skip arrows outside the visible area
        // Expand the rect to allow for partially-visible arrows on the boundary not to be subject to the skipping logic
        val visible_rect = projection.screenRect
        // A negative inset grows the rectangle by one step height on every side, so arrows centred
        // just off screen still draw.
        visible_rect.inset(-arrow_pixel_height.toInt(), -arrow_pixel_height.toInt())

        // Measures a sample wide label of 10 characters as the expected worst-case width for the
        // direction and speed text.
        textPaint.getTextBounds("266° 133kt", 0, 10, textBounds)

        // The first label line sits below the cell centre by the sample text height plus two text
        // sizes. The temperature line sits one text size further down.
        val temp_label_y_offset = textBounds.height() + textPaint.textSize + textPaint.textSize
        // Labels are drawn only when the sample label is narrower than 95% of a step's height.
        // Otherwise only arrows appear.
        val can_draw_temperature = textBounds.width() < arrow_pixel_height * 0.95f

        for (lat_index in 0 until latCount) {
            val lat = minLat + lat_index * latIncrement
            projection.toProjectedPixels(lat, minLon, projectedPoint)
            // Latitude is fixed across a row, so y is projected once per row and only x is
            // projected per cell.
            val y = projection.getFloatYPixelsFromProjected(projectedPoint.y, half_world_width)

            for (lon_index in 0 until lonCount) {
                val speed = speedGrid.get(lon_index, lat_index)
                val direction = directionGrid.get(lon_index, lat_index)
                val temperature = temperatureGrid.get(lon_index, lat_index)

                // A cell missing speed or direction draws nothing, even if it has a temperature.
                if (speed != null && direction != null) {
                    val lon = minLon + lon_index * lonIncrement
                    projection.toProjectedPixels(lat, lon, projectedPoint)
                    val x = projection.getFloatXPixelsFromProjected(projectedPoint.x, half_world_width)

                    // Rect.contains takes integers, so the float pixel position is rounded first.
                    if (visible_rect.contains(x.roundToInt(), y.roundToInt())) {
                        // save and restore keep this cell's translate and rotate from affecting
                        // the next cell.
                        c.save()
                        c.translate(x, y)
                        if (can_draw_temperature) {
                            // The label and the rotation both use direction*10, so a stored 27
                            // shows as 270° and rotates the arrow 270 degrees.
                            c.drawText("${direction * 10}° ${speed}kt", 0.0f, temp_label_y_offset, textPaint)
                            if (temperature != null) {
                                c.drawText("$temperature°C", 0.0f, temp_label_y_offset + textPaint.textSize, textPaint)
                            }
                        }
                        // Rotation is applied after the text is drawn, so labels stay upright
                        // while the arrow turns.
                        c.rotate((direction * 10).toFloat())

                        // Scale the arrow length based on wind speed, and each arrow half-barb width on arrow length
                        val arrow_length = speed * relative_arrow_scale * 0.3f
                        // With speed 20, scale 1.0 and stroke factor 1.0: length=6, limit=4, half
                        // width=min(4,12)=4, height=min(4,9)=4, barb offset=2. At speed 2,
                        // length=0.6 gives a half width of 1.2, a height of 0.9 and an offset of
                        // -0.3.
                        val barb_limit = relative_stroke_width * 4.0f
                        val half_barb_width = min(barb_limit, arrow_length * 2.0f)
                        val barb_height = min(barb_limit, 1.5f * arrow_length)
                        val halfbarb_y_offset = arrow_length - barb_height

                        arrowPath.reset()
                        // The shaft runs from +length to -length through the cell centre. Both
                        // barbs meet at +length, so at zero rotation the head points down the
                        // screen.
                        arrowPath.moveTo(0f, arrow_length)
                        arrowPath.lineTo(0f, -arrow_length)
                        arrowPath.moveTo(half_barb_width, halfbarb_y_offset)
                        arrowPath.lineTo(0f, arrow_length)
                        arrowPath.lineTo(-half_barb_width, halfbarb_y_offset)
                        c.drawPath(arrowPath, arrowPaint)

                        c.restore()
                    }
                }
            }
        }

    }
}
