package com.dalrenex.marvin.map.osmdroid.overlays

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.dalrenex.android.getColorSurface
import com.dalrenex.marvin.map.R
import com.dalrenex.marvin.map.osmdroid.getFloatPixelsFromProjected
import java.util.Locale
import kotlin.math.hypot
import kotlin.math.roundToInt
import org.osmdroid.util.PointL
import org.osmdroid.views.Projection

/**
 * Makes and draws rocket boxes: the magnetic track and distance of a route leg, in a box at the
 * middle of the leg. The box has the surface colour, an outline in [strokeColor] and its text in
 * [fillColor]. A box is left out while its leg is too short on screen to hold it clear of both
 * waypoints.
 */
class RocketBoxManager(
    context: Context,
    fillColor: Int,
    strokeColor: Int,
    surfaceColor: Int,
) {
    constructor(context: Context) : this(
        context,
        ContextCompat.getColor(context, R.color.maps_active_route_fill),
        ContextCompat.getColor(context, R.color.maps_active_route_stroke),
        context.getColorSurface(),
    )

    private val cornerRadius = context.resources.getDimension(R.dimen.maps_rocket_box_corner_radius)
    private val waypointPadding = context.resources.getDimension(R.dimen.maps_rocket_box_waypoint_padding)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = fillColor
        textSize = context.resources.getDimension(R.dimen.maps_rocket_box_text_size)
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
    }
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = surfaceColor
        style = Paint.Style.FILL
    }
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = strokeColor
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension(R.dimen.maps_rocket_box_stroke_width)
    }

    // Reused when drawing
    private val start = PointF()
    private val end = PointF()
    private val box = RectF()

    /**
     * A box for the leg from [startPoint] to [endPoint] (projected pixels), labelled with
     * [bearing] in whole degrees and [distanceNm] to a tenth, e.g. "045° 12.5".
     */
    internal fun create(bearing: Float, distanceNm: Float, startPoint: PointL, endPoint: PointL): RocketBox {
        val label = String.format(Locale.US, "%03d° %.1f", bearing.roundToInt() % 360, distanceNm)
        val textBounds = Rect()
        textPaint.getTextBounds(label, 0, label.length, textBounds)
        return RocketBox(label, textBounds, startPoint, endPoint)
    }

    internal fun draw(canvas: Canvas, projection: Projection, projectedPowerDifference: Double, rocketBoxes: List<RocketBox>) {
        for (rocketBox in rocketBoxes) {
            projection.getFloatPixelsFromProjected(rocketBox.startPoint, projectedPowerDifference, start)
            projection.getFloatPixelsFromProjected(rocketBox.endPoint, projectedPowerDifference, end)

            val halfWidth = rocketBox.textBounds.width() / 2f + cornerRadius
            val halfHeight = rocketBox.textBounds.height() / 2f + cornerRadius
            val legLength = hypot(end.x - start.x, end.y - start.y)
            if (legLength < 2 * (hypot(halfWidth, halfHeight) + waypointPadding)) {
                continue
            }

            val centreX = (start.x + end.x) / 2
            val centreY = (start.y + end.y) / 2
            box.set(centreX - halfWidth, centreY - halfHeight, centreX + halfWidth, centreY + halfHeight)
            canvas.drawRoundRect(box, cornerRadius, cornerRadius, boxPaint)
            canvas.drawRoundRect(box, cornerRadius, cornerRadius, outlinePaint)
            canvas.drawText(rocketBox.label, centreX, centreY - rocketBox.textBounds.exactCenterY(), textPaint)
        }
    }
}
