/*
 * Shows track information in a HUD box: updateBox writes the rounded magnetic track into the title
 * and hands the raw value to the arc view, while updateFlight passes the direct track to the arc
 * and the cross-track error to HudHsiIndicatorView. Both updates write null into the child views
 * when their source is inactive, so earlier values are not left on screen. HudHsiIndicatorView
 * draws a fixed scale of ticks on each side of a centre ship symbol. When an error is set, it also
 * draws a needle above the scale, offset by up to MAX_CROSS_TRACK_ERROR tick spacings.
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.android.invalidateIfChanged
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.hud.FlightDirectorBox
import com.dalrenex.marvin.app.maps.hud.HudBoxItemView
import com.dalrenex.marvin.databinding.HudHsiBoxBinding
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.util.CoordinateFormat
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class HudHsiBox(
    context: Context,
) : ConstraintLayout(context), HudBoxItemView, FlightDirectorBox {
    private val binding = HudHsiBoxBinding.inflate(LayoutInflater.from(context), this)
    private val baseTextSize = resources.getDimensionPixelSize(R.dimen.hud_arc_title_text_size)

    override fun getPositionTintableTextViews() = listOf(
        binding.titleView,
    )

    override fun getScaleableTextViews() = mapOf(
        binding.titleView to baseTextSize,
    )

    @SuppressLint("SetTextI18n")
    override fun updateBox(
        currentPosition: Position,
        location: Location?,
        coordinateFormat: CoordinateFormat,
    ) {
        if (currentPosition.isNonZero) {
            // Only the title is rounded: a track of 123.6 shows as "124˚M", while the arc view
            // gets the unrounded value. A null track shows "--".
            binding.titleView.text = currentPosition.trackingMagnetic?.let { String.format("%d˚M", it.roundToInt()) } ?: "--"
            binding.arcView.tracking = currentPosition.trackingMagnetic
        } else {
            // A zero position clears both the text and the arc's track, so nothing from an earlier
            // fix stays visible.
            binding.titleView.text = "--"
            binding.arcView.tracking = null
        }
    }

    override fun updateFlight(flightDirector: FlightDirector) {
        // While no flight is active, both views get null, which removes the direct track and the
        // needle.
        if (flightDirector.isFlightActive) {
            binding.arcView.directTrack = flightDirector.directTrack.toDouble()
            binding.indicatorView.crossTrackError = flightDirector.crossTrackError
        } else {
            binding.arcView.directTrack = null
            binding.indicatorView.crossTrackError = null
        }
    }
}

/**
 * Largest error the needle can show, in tick spacings. It is also the number of ticks drawn on
 * each side of centre.
 */
private const val MAX_CROSS_TRACK_ERROR = 5

class HudHsiIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.hud_arc_stroke_width)
        color = Color.WHITE
        isAntiAlias = true
    }
    private val shipPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.hud_hsi_ship_stroke_width)
        color = resources.getColor(R.color.hud_extra_value_colour, context.theme)
        isAntiAlias = true
    }
    private val indicatorPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.hud_hsi_indicator_stroke_width)
        color = resources.getColor(R.color.hud_extra_value_colour, context.theme)
        isAntiAlias = true
    }

    /**
     * Null hides the needle. HudHsiBox.updateFlight sets this value.
     */
    internal var crossTrackError: Double? by invalidateIfChanged(null)

    init {
        setWillNotDraw(false)
    }

    /**
     * Reused on every draw instead of allocating a Rect for each frame.
     */
    private val canvasRect = Rect()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvasRect.set(0, 0, width, height)

        val centreX = canvasRect.width() / 2f
        val centreY = canvasRect.height() / 2f
        val bottomY = canvasRect.height().toFloat()
        // Tick spacing leaves half a tick of margin beyond the outermost tick
        val quarterWidth = centreX / (MAX_CROSS_TRACK_ERROR + 0.5f)

        // Example: a width of 220 gives centreX 110 and quarterWidth 110 / 5.5 = 20, so ticks sit
        // 20 to 100 px out on each side, leaving 10 px to each edge. Each tick starts 2 px below
        // centre and runs to the bottom.
        for (n in 1..MAX_CROSS_TRACK_ERROR) {
            val offset = n * quarterWidth

            canvas.drawLine(centreX + offset, centreY + 2f, centreX + offset, bottomY, strokePaint)
            canvas.drawLine(centreX - offset, centreY + 2f, centreX - offset, bottomY, strokePaint)
        }

        // The ship's upright runs down the centre. Its wings sit halfway down the lower half, so a
        // height of 100 puts them at y 75, and they reach a third of a spacing to each side.
        canvas.drawLine(centreX, centreY + 2f, centreX, bottomY, shipPaint)

        val shipVerticalPosition = centreY + (bottomY - centreY) / 2f
        val wingWidth = quarterWidth / 3f
        canvas.drawLine(centreX - wingWidth, shipVerticalPosition, centreX + wingWidth, shipVerticalPosition, shipPaint)
        crossTrackError?.let {
            // The error is negated and then clamped to ±5, so a positive error moves the needle
            // left. With quarterWidth 20, an error of 2.5 gives x = 110 - 50 = 60, and an error of
            // 8 is pinned at x = 10.
            val x = centreX + -it.toFloat().coerceAtLeast(-MAX_CROSS_TRACK_ERROR.toFloat()).coerceAtMost(MAX_CROSS_TRACK_ERROR.toFloat()) * quarterWidth

            // The needle fills only the top half, above the ticks and ship.
            canvas.drawLine(x, 0f, x, centreY, indicatorPaint)
        }
    }
}
