/*
 * A vertical colour legend that fills its whole area with a gradient and writes one temperature
 * label per colour. onSizeChanged builds the gradient from TEMP_COLORS_HSL, measures a reference
 * label and caches the drawing rect and its clip path. onDraw reads all of that cached state, so
 * it depends on onSizeChanged having run first. Labels are drawn top to bottom from the highest
 * legend index down.
 */
package com.dalrenex.marvin.smartbrief

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.ColorUtils
import androidx.core.graphics.withClip

class ColorScaleView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val textPaint = Paint().apply {
        color = Color.argb(230, 255, 255, 255)
        setShadowLayer(4f, 1f, 2f, Color.argb(192, 16, 16, 16))
        style = Paint.Style.FILL
        textSize = 14 * resources.displayMetrics.density
        isAntiAlias = true
    }
    private val colorPaint = Paint().apply {
        style = Paint.Style.FILL
    }
    private var gradient: LinearGradient? = null
    private val textBounds = Rect()
    private var maxTextWidth = 0
    private var halfTextHeight = 0
    private val tempClipRect = Rect()
    private val tempClipRectF = RectF()
    private val clipPath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The height is split into numberOfTemperatureColors + 1 cells so labels sit on the
        // boundaries between them. For example, a height of 300 with 5 colours gives cells of 60
        // and labels at 60, 120, 180, 240 and 300. The gradient runs from the bottom boundary up
        // to the top one, and CLAMP fills the outer cells with the end colours.
        val cellHeight: Float = height.toFloat() / (numberOfTemperatureColors + 1)
        val gradientColors = TEMP_COLORS_HSL.map { ColorUtils.HSLToColor(it) }
            .toIntArray()
        gradient = LinearGradient(
            0f, height - cellHeight,
            0f, cellHeight,
            gradientColors,
            null, Shader.TileMode.CLAMP
        )
        // The width of "-20" is the reference width of a three-character label, used to centre
        // every label.
        textPaint.getTextBounds("-20", 0, 3, textBounds)
        maxTextWidth = textBounds.width()
        halfTextHeight = textBounds.height() / 2

        // Resetting the path stops rectangles from earlier size changes from piling up.
        clipPath.reset()
        getDrawingRect(tempClipRect)
        tempClipRectF.set(tempClipRect)
        clipPath.addRect(tempClipRectF, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        val right = width.toFloat()
        canvas.withClip(clipPath) {
            val cellHeight: Float = height.toFloat() / (numberOfTemperatureColors + 1)
            colorPaint.shader = gradient
            drawRect(tempClipRect, colorPaint)

            for (i in 0 until numberOfTemperatureColors) {
                // This reverses the order, so with 5 colours i = 0 draws legend index 4 at the
                // top.
                val legendIndex = numberOfTemperatureColors - i - 1
                val temperature = temperatureOfIndex(legendIndex)
                val text = temperature.toString()
                val spaceWidth = maxTextWidth / 3
                // One third of the reference width stands in for a character width, and shorter
                // labels move right by half of what they lack. With maxTextWidth 30, "5" gets (3 -
                // 1) * 10 / 2 = 10 in integer maths.
                val xPadding = (3 - text.length) * spaceWidth / 2
                // Adding halfTextHeight to the boundary roughly centres the text vertically on it.
                drawText(
                    text,
                    (right - maxTextWidth) / 2 + xPadding,
                    halfTextHeight + (i + 1) * cellHeight,
                    textPaint
                )
            }
        }
    }
}
