/*
 * Shows a read-only preview of a scratch pad inside a border. The drawing paths are rendered into
 * an off-screen bitmap the size of the view whenever the size or the paths change, and onDraw only
 * copies that bitmap and strokes the border. The bitmap is the shared state: onSizeChanged creates
 * or replaces it, cacheBitmap repaints it, and onDraw reads it.
 */
package com.dalrenex.marvin.scratchpad

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import com.dalrenex.android.getColorOnSurface
import kotlin.math.min

class ScratchPadPreviewView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : BaseScratchPadView(context, attrs, defStyleAttr) {

    private var bitmapCache: Bitmap? = null

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColorOnSurface()
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    init {
        // Clearing this flag makes onDraw run for this view.
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The border scales with the shorter side, e.g. a 320 by 200 view gets a 6.25 stroke.
        val strokeWidth = min(w, h).toFloat() / 32f
        borderPaint.strokeWidth = strokeWidth
        // A bitmap of the wrong size is recycled and dropped so a matching one is created below.
        bitmapCache?.also { bitmapCache ->
            if (bitmapCache.width != w || bitmapCache.height != h) {
                this.bitmapCache?.recycle()
                this.bitmapCache = null
            }
        }
        // A zero width or height creates no bitmap, and the view then shows only the border.
        if (bitmapCache == null && w > 0 && h > 0) {
            bitmapCache = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        }
        cacheBitmap()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmapCache?.also { bitmapCache ->
            canvas.drawBitmap(bitmapCache, 0f, 0f, bitmapPaint)
        }
        // The stroke is centered on the view edges, so half of it falls outside the bounds.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), borderPaint)
    }

    override fun onDrawPathsUpdated() {
        cacheBitmap()
    }

    private fun cacheBitmap() {
        bitmapCache?.also { bitmapCache ->
            val canvas = Canvas(bitmapCache)
            // Clearing to transparent removes the previous paths before redrawing.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            drawToCanvas(canvas)
        }
    }
}
