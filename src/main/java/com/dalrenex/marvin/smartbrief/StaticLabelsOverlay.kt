/*
 * Draws text labels of one SmartBriefLabelType over an osmdroid map and fades them by how large
 * the gafBox appears relative to the screen. The factory picks the colour by label type. On each
 * draw the overlay measures the box's on-screen size, asks the type for an alpha, sizes the text
 * from the current scale and centres each label on its point. Coordinates are projected once on
 * the first draw and cached in projectedPoints.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.map.osmdroid.getFloatPixelsFromProjected
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface

import kotlin.math.max

import com.dalrenex.android.colorBlueOnSurface
import com.dalrenex.android.colorOnSurface

import org.osmdroid.util.BoundingBox
import org.osmdroid.util.PointL
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Overlay

/**
 * Maps x linearly so edge0 gives 0 and edge1 gives 1, clamping values outside that range; with
 * edges 1.3 and 1.7, x = 1.5 gives 0.5.
 */
fun linearTransform(x: Double, edge0: Double, edge1: Double) = ((x - edge0) / (edge1 - edge0)).coerceIn(0.0, 1.0)


private const val MIN_ZOOM = 0

internal fun staticLabelsOverlayFromResources(
    context: Context,
    labels: List<LocatedLabel>,
    type: SmartBriefLabelType,
    gafBox: BoundingBox,
) = StaticLabelsOverlay(
    gafBox,
    labels, type,
    when (type) {
        ForecastAreaLabel -> context.colorBlueOnSurface
        AreaLabel, SubAreaLabel -> context.colorOnSurface
    },
    context.resources.getDimension(R.dimen.smartbrief_location_stroke_width),
    context.resources.getDimension(R.dimen.sb_location_radius) * 6,
)


class StaticLabelsOverlay(
    private val gafBox: BoundingBox,
    private val labels: List<LocatedLabel>,
    private val type: SmartBriefLabelType,
    private val color: Int,
    strokeWidth: Float,
    private val baseRadius: Float,
) : Overlay() {

    private var projected = false

    private val projectedPoints = Array(labels.size) { PointL(0, 0) }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
        paint.style = Paint.Style.STROKE
        paint.color = color
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
        paint.style = Paint.Style.FILL
        paint.color = color
        paint.strokeWidth = strokeWidth / 2
        paint.typeface = Typeface.DEFAULT_BOLD
    }

    private val tempPoint = PointF()


    private fun radiusForZoomLevel(zoom: Float) =
        (0.5f + 0.5f * (zoom - MIN_ZOOM).coerceIn(0f, 1f)) * baseRadius


    override fun draw(canvas: Canvas, projection: Projection) {
        if (projection.zoomLevel < MIN_ZOOM) {
            return
        }

        val mapRect = projection.screenRect
        val mapIsWiderThanHigh = projection.metersToEquatorPixels(getWestEastMeters(gafBox).toFloat()) / mapRect.width()
        val mapIsHigherThanWide = projection.metersToEquatorPixels(getNorthSouthMeters(gafBox).toFloat()) / mapRect.height()
        // The number of screen widths or heights the gafBox spans, whichever is larger; a box 800
        // pixels wide on a 400-pixel-wide screen gives 2.0.
        val relativeMapSize = max(mapIsHigherThanWide, mapIsWiderThanHigh).toDouble()

        if (!projected) {
            for (i in labels.indices) {
                projection.toProjectedPixels(labels[i].latitude, labels[i].longitude, projectedPoints[i])
            }
            projected = true
        }

        val projectedPowerDifference = projection.projectedPowerDifference
        strokePaint.color = color

        val alpha = type.alphaForRelativeSize(relativeMapSize)
        // A zero alpha returns before the loop, so no label is drawn in this frame.
        if (alpha == 0) {
            return
        }
        textPaint.alpha = alpha
        // Text size follows the pixel length of 5000 m, so labels scale with the map; area labels
        // use half and sub-area labels a fifth of the forecast-area size.
        var textSize = projection.metersToEquatorPixels(5000f) * 36
        if (type == AreaLabel) {
            textSize *= .5f
        }
        if (type == SubAreaLabel) {
            textSize *= .2f
        }
        textPaint.textSize = textSize

        for (i in labels.indices) {
            projection.getFloatPixelsFromProjected(projectedPoints[i], projectedPowerDifference, tempPoint)

            val text = labels[i].text
            // Labels that begin with "NSW" are drawn at three quarters of the size, while the
            // vertical offset below still uses the unreduced size.
            textPaint.textSize = if (text.startsWith("NSW")) {
                textSize * 0.75f
            } else {
                textSize
            }

            val width = textPaint.measureText(text)
            canvas.drawText(text, tempPoint.x - width / 2, tempPoint.y + textSize / 2, textPaint)
        }
    }
}
