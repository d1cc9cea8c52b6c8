/*
 * Draws a heading tape as a short slice of a large circle whose center lies below the view, so the
 * ticks curve gently across its width. Ticks fall every 5°, and labels every 10°. A magenta
 * chevron marks directTrack, and it is pinned to the left or right edge once that track falls too
 * far off the current tracking. onDraw draws nothing until tracking is set, and it reuses the same
 * paints, rects and path on every draw instead of allocating new ones.
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.dalrenex.android.getColorOnSurface
import com.dalrenex.android.invalidateIfChanged
import com.dalrenex.java.toDegrees
import com.dalrenex.marvin.R
import com.dalrenex.marvin.util.Conversions
import kotlin.math.atan
import kotlin.math.ceil
import kotlin.math.floor

class HudArcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * Paint for the arc's heading tick markings.
     */
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.hud_arc_stroke_width)
        color = context.getColorOnSurface()
        isAntiAlias = true
    }

    /**
     * Paint for the arrow pointing at the direct track.
     */
    private val arrowPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.hud_arc_arrow_stroke_width)
        color = Color.MAGENTA
        isAntiAlias = true
    }

    /**
     * Paint for the text of the number markings.
     */
    private val textPaint: TextPaint = TextPaint().apply {
        color = context.getColorOnSurface()
        textSize = resources.getDimension(R.dimen.hud_arc_text_size)
        isSubpixelText = true
        isAntiAlias = true
    }

    private val arrowPath: Path = Path()

    /**
     * Both values are in degrees. Nothing is drawn while tracking is null, and the arrow is
     * skipped while directTrack is null.
     */
    internal var tracking: Double? by invalidateIfChanged(initialValue = null)
    internal var directTrack: Double? by invalidateIfChanged(initialValue = null)

    private val canvasRect = Rect()
    private val textBounds = Rect()
    private val textBoxBounds = RectF()

    init {
        // Clears the will-not-draw flag so onDraw is always called for this view.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val tracking = tracking ?: return

        canvasRect.set(0, 0, width, height)

        // With width 200 and height 50, the radius is 800. Every vertical offset below is measured
        // from the circle center at y = height + radius. Large tick ends land at 0.2h, 30° ticks
        // start at 0.5h, other 10° ticks at 0.4h, 5° ticks at 0.35h, and label centers sit at
        // 0.65h.
        val radius = canvasRect.width() * 4f
        val smallMarking = radius + canvasRect.height() * 0.3f / 3
        val mediumMarking = radius + canvasRect.height() * 0.3f / 2
        val largeMarking = radius + canvasRect.height() * 0.3f
        val numberDistance = radius - canvasRect.height() * 0.3f / 2

        // This is the half-angle of real circle that spans half the view width. For width 200 and
        // radius 800, atan(100/800) is about 7.125°, so each heading degree rotates 7.125/30 ≈
        // 0.2375°, which squeezes 60° of heading across the view.
        val arcRange = atan(canvasRect.width() / 2f / radius).toDegrees()
        val arcRangeDegrees = HUD_ARC_RANGE_DEGREES
        val degreesPerSweepDegree = arcRange / (arcRangeDegrees / 2)

        // For tracking 93.4, the loop runs over headings 63 through 124. Near north these can be
        // negative or above 360, which is why the label is normalized further down.
        val minDisplayedHeading = floor(tracking - arcRangeDegrees / 2).toInt()
        val maxDisplayedHeading = ceil(tracking + arcRangeDegrees / 2).toInt()

        // Draw arc + number markings
        for (heading in minDisplayedHeading..maxDisplayedHeading) {
            canvas.save()

            canvas.translate(canvasRect.width() / 2f, canvasRect.height() + radius)

            // Headings left of tracking give a negative rotation, which turns counter-clockwise
            // toward the left edge.
            val rotation = (heading - tracking).toFloat() * degreesPerSweepDegree

            canvas.rotate(rotation)

            // Kotlin's % keeps the sign of the dividend, but -30 % 10 is still 0, so negative
            // headings get the same ticks.
            if (heading % 10 == 0) {
                canvas.drawLine(
                    0f, -((if (heading % 30 == 0) radius else smallMarking) + canvasRect.height() / 2f),
                    0f, -(largeMarking + canvasRect.height() / 2f),
                    strokePaint
                )

                // Labels are tens of degrees, so 120 shows "12" and the cardinal multiples show
                // letters.
                val number = (Conversions.normalizeDegrees(heading.toDouble()) / 10).toInt()
                val text = when (number) {
                    0 -> "N"
                    9 -> "E"
                    18 -> "S"
                    27 -> "W"
                    else -> number.toString()
                }

                canvas.translate(0f, -(numberDistance + canvasRect.height() / 2f))
                // Undoing the rotation keeps every label upright, whatever its place on the arc.
                canvas.rotate(-rotation)

                textPaint.getTextBounds(text, 0, text.length, textBounds)
                // The box is centered on the origin, so drawing at minus the text bounds' exact
                // center puts the glyphs' visual center on the point.
                textBoxBounds.set(
                    -textBounds.width() / 2f,
                    -textBounds.height() / 2f,
                    textBounds.width() / 2f,
                    textBounds.height() / 2f
                )

                canvas.drawText(
                    text,
                    textBoxBounds.centerX() - textBounds.exactCenterX(),
                    textBoxBounds.centerY() - textBounds.exactCenterY(),
                    textPaint
                )
            } else if (heading % 5 == 0) {
                canvas.drawLine(
                    0f, -(mediumMarking + canvasRect.height() / 2f),
                    0f, -(largeMarking + canvasRect.height() / 2f),
                    strokePaint
                )
            }

            canvas.restore()
        }

        // Draw direct-to marker
        val directTrack = directTrack
        if (directTrack != null) {
            canvas.save()
            // Wraps the difference into about ±180°. For directTrack 10 and tracking 350, the
            // difference is -340, which becomes +20.
            var diff = directTrack - tracking
            when {
                diff > 180 -> diff -= 360f
                diff < -180 -> diff += 360f
            }

            val arrowSize = canvasRect.height() * 0.3f

            when {
                // Offscreen right
                diff > 24f -> {
                    canvas.translate(canvasRect.width().toFloat() - arrowPaint.strokeWidth, canvasRect.height() / 2f)
                    canvas.rotate(135f)
                }
                // Offscreen left
                diff < -24f -> {
                    canvas.translate(arrowPaint.strokeWidth, canvasRect.height() / 2f)
                    canvas.rotate(-45f)
                }
                // Arc
                else -> {
                    canvas.translate(canvasRect.width() / 2f, canvasRect.height() + radius)
                    canvas.rotate(diff.toFloat() * degreesPerSweepDegree)
                    canvas.translate(0f, -(largeMarking + canvasRect.height() / 2f))
                    // The 45° turn makes the L-shaped path below into a chevron whose corner
                    // points outward at the tips of the ticks.
                    canvas.rotate(45f)
                }
            }
            arrowPath.reset()
            arrowPath.moveTo(arrowSize, 0f)
            arrowPath.lineTo(0f, 0f)
            arrowPath.lineTo(0f, arrowSize)
            canvas.drawPath(arrowPath, arrowPaint)
            canvas.restore()
        }
    }
}

private const val HUD_ARC_RANGE_DEGREES = 60f
