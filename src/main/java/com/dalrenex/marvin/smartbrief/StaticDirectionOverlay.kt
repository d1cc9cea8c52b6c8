/*
 * Draws a fixed set of direction arrows, each with an optional rounded speed label, over an
 * osmdroid map. staticDirectionOverlayFromResources reads the stroke width and arrow radius from
 * dimension resources. createArrowPath builds one arrow at the origin, and every entry reuses it.
 * On the first draw the overlay projects all coordinates once into projectedPoints. On each draw
 * it converts them to screen pixels and places the shared path with a translate, scale and rotate
 * inside save/restore.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.map.osmdroid.getFloatPixelsFromProjected
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Typeface

import kotlin.math.max
import kotlin.math.pow

import org.osmdroid.util.PointL
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Overlay

private const val MIN_ZOOM = 0

internal fun staticDirectionOverlayFromResources(resources: Resources, labels: List<LocatedDirection>) =
    StaticDirectionOverlay(
        labels,
        resources.getDimension(R.dimen.sb_direction_arrow_stroke_width),
        resources.getDimension(R.dimen.sb_direction_arrow_radius),
    )


/**
 * The shaft runs from just below the tip down to (0, arrowRadius), and the head opens from the tip
 * at (0, -arrowRadius). For example, radius 20 and stroke 2 give a shaft from y=-18 to y=20 and
 * head corners at (±6, -9), so an unrotated arrow points up the screen.
 */
internal fun createArrowPath(strokeWidth: Float, arrowRadius: Float) = PointF().let { start ->
    val halfWidth = 0.3f * arrowRadius

    val textStart = PointF(start.x, start.y + arrowRadius)
    val lineEnd = PointF(start.x, -start.y - (arrowRadius - strokeWidth))
    val leftCorner = PointF(start.x + halfWidth, start.y - 1.5f * halfWidth)
    val topCorner = PointF(start.x, -start.y - arrowRadius)
    val rightCorner = PointF(start.x - halfWidth, start.y - 1.5f * halfWidth)

    Path().also {
        it.moveTo(lineEnd.x, lineEnd.y)
        it.lineTo(textStart.x, textStart.y)
        it.moveTo(leftCorner.x, leftCorner.y)
        it.lineTo(topCorner.x, topCorner.y)
        it.lineTo(rightCorner.x, rightCorner.y)
    }
}


class StaticDirectionOverlay(
    private val directions: List<LocatedDirection>,
    strokeWidth: Float,
    arrowRadius: Float,
) : Overlay() {

    private var projected = false

    /**
     * Filled by toProjectedPixels on the first draw only, in the same order as directions; later
     * changes to the coordinates are not picked up.
     */
    private val projectedPoints = Array(directions.size) { PointL(0, 0) }
    private val arrowPath = createArrowPath(strokeWidth, arrowRadius)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
        paint.style = Paint.Style.STROKE
        paint.color = Color.BLACK
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
        paint.textSize = 24f
        paint.letterSpacing = -5e-2f
        paint.style = Paint.Style.FILL
        paint.color = Color.BLACK
        paint.strokeWidth = strokeWidth / 2
        paint.typeface = Typeface.DEFAULT_BOLD
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
        paint.textSize = 24f
        paint.letterSpacing = -5e-2f
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        paint.strokeWidth = 1f
        paint.typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Reused scratch point for each entry's screen position, so draw allocates no points.
     */
    private val tempPoint = PointF()


    override fun draw(canvas: Canvas, projection: Projection) {
        if (projection.zoomLevel < MIN_ZOOM) {
            return
        }

        if (!projected) {
            for (i in directions.indices) {
                projection.toProjectedPixels(directions[i].latitude, directions[i].longitude, projectedPoints[i])
            }
            projected = true
        }

        val projectedPowerDifference = projection.projectedPowerDifference
        // Takes the fourth root of the pixel length of 5000 m, with a floor of 0.8, so arrows grow
        // slowly with zoom: 16 px gives a scale of 2, and 0.3 px gives 0.74, which becomes 0.8.
        val zoomScale = projection.metersToEquatorPixels(5000f).pow(0.25f).coerceAtLeast(0.8f)

        for (i in directions.indices) {
            projection.getFloatPixelsFromProjected(projectedPoints[i], projectedPowerDifference, tempPoint)

            canvas.save()
            canvas.translate(tempPoint.x, tempPoint.y)
            canvas.scale(zoomScale, zoomScale)
            // Canvas rotation is clockwise in degrees, so 0 keeps the arrow pointing up and 90
            // turns it to the right.
            canvas.rotate(directions[i].direction.toFloat())
            canvas.drawPath(arrowPath, strokePaint)
            val speedScalar = directions[i].speed
            if (speedScalar != null) {
                val text = speedScalar.toInt().toString()
                val textWidth = textPaint.measureText(text)
                val shift = max(textWidth, textPaint.textSize)
                // Moves along the rotated x axis by the larger of the text width and the text
                // size, which puts the label beside the arrow. It then undoes the rotation so the
                // text stays upright.
                canvas.translate(-shift, 0f)
                canvas.rotate(-directions[i].direction.toFloat())
                canvas.drawText(
                    text,
                    -textWidth / 2,
                    textPaint.textSize / 2,
                    textPaint,
                )
                // Draws a white 1-pixel outline over the black fill of the same glyphs; the
                // 24-pixel text size is scaled by zoomScale like the arrow.
                canvas.drawText(
                    text,
                    -textWidth / 2,
                    textPaint.textSize / 2,
                    borderPaint,
                )
            }
            // Restores the matrix saved for this entry, so the next entry's translate, scale and
            // rotate start from the map's own transform.
            canvas.restore()
        }
    }
}
