/*
 * Resizes another view as a drag handle is pulled, changing either its width or its height.
 * ACTION_DOWN records the raw screen position and the view's current size. Each ACTION_MOVE sets
 * the new size to that size plus the pointer's raw offset, clamps it, writes the layout params
 * back and requests layout. Raw coordinates are screen-relative, so the offset does not shift as
 * the handle itself moves.
 */
package com.dalrenex.marvin.smartbrief

import android.annotation.SuppressLint
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout

/**
 * An OnTouchListener for a drag handle, which turns it into the equivalent of a resizable view.
 *
 * @param orientation On drag, resize [resizable] using the layout param
 *     [ViewGroup.LayoutParams.width] or [ViewGroup.LayoutParams.height].
 * @param minimumPercent Limit resize to this percentage of container width or height.
 */
internal class DragHandleOnTouchListener(
    private val resizable: View,
    private val container: View,
    private val orientation: Int,
    private val minimumPercent: Float
) : View.OnTouchListener {

    /**
     * These are shared between DOWN and MOVE; a MOVE with no earlier DOWN measures from (0, 0).
     */
    private val initialTouch = Point()
    private val initialSize = Point()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Multi-pointer events are not consumed and cause no resize.
        if (event.pointerCount != 1) return false

        val x = event.rawX.toInt()
        val y = event.rawY.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialTouch.set(x, y)
                initialSize.set(resizable.width, resizable.height)
            }

            MotionEvent.ACTION_MOVE -> {
                val layoutParams = resizable.layoutParams as ViewGroup.LayoutParams
                when (orientation) {
                    LinearLayout.HORIZONTAL -> {
                        // Dragging right grows the width. A width of 200 with the touch moving
                        // from 100 to 150 gives 250, capped at the container width minus start and
                        // end margins. The minimum is applied last, so it wins if the two bounds
                        // conflict.
                        layoutParams.width = (initialSize.x + (x - initialTouch.x))
                            .coerceAtMost(container.width - ((resizable.layoutParams as? MarginLayoutParams)?.marginStart ?: 0) - ((resizable.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0))
                            .coerceAtLeast((container.width * minimumPercent).toInt())
                    }
                    LinearLayout.VERTICAL -> {
                        // Dragging up grows the height, because y falls. A height of 300 with the
                        // touch moving from 500 to 450 gives 350.
                        layoutParams.height = (initialSize.y + (initialTouch.y - y))
                            .coerceAtMost(container.height - ((resizable.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) - ((resizable.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0))
                            .coerceAtLeast((container.height * minimumPercent).toInt())
                    }
                }
                resizable.layoutParams = layoutParams
                resizable.requestLayout()
            }
        }
        // Every single-pointer event is consumed, including ACTION_UP, so the handle keeps
        // receiving the gesture.
        return true
    }

}
