/*
 * Turns touches into stroke events for a ScratchPadDrawingListener, using coordinates scaled to
 * the view size, and draws the pad with an optional brush preview. Without a listener, touches go
 * through normal dispatch; with one, every event is consumed. Moves under the threshold on both
 * axes are dropped, so strokes do not collect jitter points.
 */
package com.dalrenex.marvin.scratchpad

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dalrenex.android.invalidateIfChanged
import kotlin.math.abs

/**
 * Pixel threshold: a move counts only once x or y changes by at least 8 from the last accepted
 * point.
 */
private const val MIN_TOUCH_DELTA = 8f

class ScratchPadView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : BaseScratchPadView(context, attrs, defStyleAttr) {

    var brushPreview by invalidateIfChanged<BrushPreview?>(null)

    var drawingListener: ScratchPadDrawingListener? = null

    private var lastX = 0f

    private var lastY = 0f

    init {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawToCanvas(canvas)
        brushPreview?.let { brushPreview ->
            drawBrushPreview(canvas, brushPreview)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val drawingListener = drawingListener
        if (drawingListener == null) {
            return super.dispatchTouchEvent(event)
        } else {
            // Actions not listed here, such as extra fingers going down or up, are consumed
            // without reaching the listener.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // lastX and lastY hold the last accepted raw pixel position, the reference for
                    // the move threshold.
                    lastX = event.x
                    lastY = event.y
                    drawingListener.startTouch(
                            getCommandX(event),
                            getCommandY(event),
                    )
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = abs(event.x - lastX)
                    val dy = abs(event.y - lastY)
                    // E.g. last (100,100) and event (105,103): both deltas are under 8, so the
                    // move is consumed but not sent, and the reference stays put.
                    if (dx < MIN_TOUCH_DELTA && dy < MIN_TOUCH_DELTA) {
                        return true
                    }
                    lastX = event.x
                    lastY = event.y
                    drawingListener.moveTouch(getCommandX(event), getCommandY(event))
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                -> drawingListener.endTouch(getCommandX(event), getCommandY(event))
            }
        }
        return true
    }

    /**
     * Dividing by the view size maps the left edge to 0 and the right edge to 1; x 540 in a
     * 1080-wide view gives 0.5. Touches dragged outside the view give values below 0 or above 1.
     */
    private fun getCommandX(event: MotionEvent) = event.x / width

    private fun getCommandY(event: MotionEvent) = event.y / height
}
