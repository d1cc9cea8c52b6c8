/*
 * Draws a wrapped drawable inset by the same amount on all four sides, then erases holeRect from
 * it. The CLEAR transfer mode writes transparent pixels over that rectangle whatever the paint's
 * color is.
 */
package com.dalrenex.marvin.app.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import com.dalrenex.android.observableIfChanged
import kotlin.properties.Delegates

class HolePunchDrawable(
    delegate: Drawable,
    val inset: Int = 0
) : InsetDrawable(delegate, inset) {

    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Reassigning invalidates the drawable so the hole moves on the next draw. Null means no hole.
     */
    var holeRect by Delegates.observableIfChanged<Rect?>(null) { _, _, _ ->
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        holeRect?.let {
            canvas.drawRect(it, clearPaint)
        }
    }
}
