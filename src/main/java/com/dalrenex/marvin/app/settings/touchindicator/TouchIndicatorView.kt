/*
 * Draws a translucent magenta disc with a white outline, centered in the view. The radius and
 * stroke width are sized from the view's width.
 */
package com.dalrenex.marvin.app.settings.touchindicator

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

@SuppressLint("ViewConstructor")
class TouchIndicatorView(context: Context) : View(context) {

  private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
    color = Color.MAGENTA
    alpha = 180
  }

  private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    color = Color.WHITE
    alpha = 255
  }

  private var radius: Float = 0f
  private var paddedRadius: Float = 0f

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    // The view's height is not read, so the circle fits a square view. For example, a width of 60
    // gives a radius of 30, a disc of radius 27 and a stroke of 3. The outline then reaches 28.5
    // and stays inside the bounds.
    radius = w / 2f
    paddedRadius = radius * 0.9f

    strokePaint.strokeWidth = radius * 0.1f
  }

  override fun draw(canvas: Canvas) {
    super.draw(canvas)
    // The fill is drawn first, so the outline sits on top of it.
    canvas.drawCircle(radius, radius, paddedRadius, fillPaint)
    canvas.drawCircle(radius, radius, paddedRadius, strokePaint)
  }
}
