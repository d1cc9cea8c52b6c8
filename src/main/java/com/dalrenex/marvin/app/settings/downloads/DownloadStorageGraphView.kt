/*
 * Draws a rounded horizontal bar that splits a folder's total space into used-by-others and
 * required segments from the left, leaving the rest as background. Its three colors come from
 * styleable attributes with theme fallbacks, and every color and details setter goes through
 * invalidateIfChanged. onSizeChanged rebuilds the rounded clip path, and onDraw clips all of its
 * painting to that path, so the path must match the current size.
 */
package com.dalrenex.marvin.app.settings.downloads

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.withStyledAttributes
import androidx.core.graphics.withClip
import com.dalrenex.android.colorPrimary
import com.dalrenex.android.invalidateIfChanged
import com.dalrenex.marvin.R
import com.dalrenex.marvin.downloads.FolderViewDetails

class DownloadStorageGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(
    context,
    attrs,
    defStyleAttr
) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val clipPath = Path()
    /**
     * In raw pixels and used only for the clip path; the background rectangle uses its own radius
     * of 24.
     */
    private val cornerRadius = 16.0f

    var graphBackgroundColor by invalidateIfChanged(Color.WHITE)

    var graphOtherColor by invalidateIfChanged(Color.BLACK)

    var graphRwyColor by invalidateIfChanged(Color.BLUE)

    /**
     * While null, onDraw paints only the background.
     */
    var details by invalidateIfChanged<FolderViewDetails?>(null)

    init {
        // Each attribute left unset falls back to a core color resource or to the theme's primary
        // color.
        context.withStyledAttributes(attrs, R.styleable.DownloadStorageGraphView, defStyleAttr) {
            graphBackgroundColor = getColor(
                R.styleable.DownloadStorageGraphView_backgroundColor,
                context.getColor(com.dalrenex.marvin.core.R.color.highlight_on_background)
            )
            graphOtherColor = getColor(
                R.styleable.DownloadStorageGraphView_otherColor,
                context.getColor(com.dalrenex.marvin.core.R.color.color_disabled_on_background)
            )
            graphRwyColor = getColor(
                R.styleable.DownloadStorageGraphView_rwyColor,
                context.colorPrimary
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Reset first so that a rectangle from an earlier size does not stay in the path.
        clipPath.reset()
        clipPath.addRoundRect(0.0f, 0.0f, w.toFloat(), h.toFloat(), cornerRadius, cornerRadius, Path.Direction.CW)
        clipPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.withClip(clipPath) {
            paint.color = graphBackgroundColor
            drawRoundRect(0.0f, 0.0f, width.toFloat(), height.toFloat(), 24.0f, 24.0f, paint)
            // Because withClip is inline, this returns from onDraw itself, but its finally block
            // still restores the canvas.
            val details = details ?: return
            // Guards the divisions below against a zero total.
            if (details.totalSpace > 0) {
                // With total 100, usable 30 and required 20, other is 50; at width 200 the other
                // segment spans 0–100 and the required segment spans 100–140.
                val otherSpace = details.totalSpace - details.usableSpace - details.requiredSpace
                paint.color = graphOtherColor
                // Converting to Float first keeps the fraction from truncating to zero.
                val otherEnd = (width * (otherSpace.toFloat() / details.totalSpace))
                drawRect(0.0f, 0.0f, otherEnd, height.toFloat(), paint)
                paint.color = graphRwyColor
                drawRect(
                    otherEnd,
                    0.0f, otherEnd + (width * (details.requiredSpace.toFloat() / details.totalSpace)),
                    height.toFloat(),
                    paint
                )
            }
        }
    }
}
