/*
 * Draws dashed horizontal and vertical lines across the whole view. They cross at the centre of
 * the region left inside the insets rather than at the view centre. setInsets converts the given
 * Rect to a RectF and assigns it through the invalidateIfChanged delegate. draw then reads those
 * insets on each pass to place the lines.
 */
package com.dalrenex.marvin.app.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dalrenex.android.adjustAlpha
import com.dalrenex.android.darken
import com.dalrenex.android.getColorBlueOnSurface
import com.dalrenex.android.invalidateIfChanged
import com.dalrenex.marvin.map.R

class CrosshairView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dashSize = resources.getDimensionPixelSize(R.dimen.map_crosshair_dash_size).toFloat()
    private val strokeWidth = resources.getDimensionPixelSize(R.dimen.map_crosshair_stroke_width).toFloat()
    private val strokeColor = adjustAlpha(darken(getColorBlueOnSurface(context), 0.2f), 0.8f)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = strokeColor
        strokeWidth = this@CrosshairView.strokeWidth
        // Dash interval array: each dash is twice dashSize long, followed by a gap of dashSize.
        // The pattern starts dashSize into its cycle.
        pathEffect = DashPathEffect(floatArrayOf(dashSize * 2.0f, dashSize), dashSize)
    }
    /**
     * Starts as an empty rect, so until setInsets is called the lines cross at width / 2 and
     * height / 2.
     */
    private var insets: RectF by invalidateIfChanged(RectF())

    init {
        if (!isHardwareAccelerated) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Lines cross at the centre of the area left inside the insets
        val cx = width / 2.0f + (insets.left - insets.right) / 2.0f
        // Example: with height 800, top inset 100 and bottom inset 0, cy = 400 + 50 = 450. That is
        // the midpoint of the visible band from 100 to 800.
        val cy = height / 2.0f + (insets.top - insets.bottom) / 2.0f
        canvas.drawLine(0.0f, cy, width.toFloat(), cy, linePaint)
        canvas.drawLine(cx, 0.0f, cx, height.toFloat(), linePaint)
    }

    fun setInsets(rect: Rect) {
        // Copies the four edges into a new RectF as floats. The caller's Rect is not kept.
        insets = RectF(rect)
    }
}
