/*
 * A slider drawn in its parent's horizontal geometry but shown vertically. Measure specs go into
 * the parent swapped and the results are swapped back. Size changes are passed on as height by
 * width. Drawing is rotated so the horizontal track runs from bottom to top. Touch input maps the
 * vertical position directly to a value.
 */
package com.dalrenex.marvin.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.R

class VerticalScalingSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.sliderStyle
) : ScalingSlider(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, w, oldh, oldw)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        // After translate and then rotate, a drawn point (x, y) lands on screen at (y, height -
        // x), so drawn x = 0 appears at the bottom.
        canvas.rotate(-90f)
        canvas.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returns false so a disabled slider does not consume the gesture.
        if (!isEnabled) return false

        fun updateValue() {
            // With range 100 and height 400, y = 100 gives progress 25 and value maximumValue -
            // 25; touches above or below the view are clamped.
            val progress = (range * event.y / height).toInt()
            value = (maximumValue - progress).coerceIn(minimumValue, maximumValue)
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startUserTouch()
                updateValue()
            }
            MotionEvent.ACTION_MOVE -> updateValue()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                updateValue()
                stopUserTouch()
            }
        }

        return true
    }

    override fun setValue(value: Float) {
        super.setValue(value)
        // Re-runs the swapped size handling for the current size after each value change.
        onSizeChanged(width, height, 0, 0)
    }
}
