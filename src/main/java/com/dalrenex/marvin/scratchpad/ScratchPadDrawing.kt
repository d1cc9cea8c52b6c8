/*
 * Turns stored draw commands into Android paths, paints them onto a canvas, and draws a brush-size
 * preview. updatePaths must run before drawToCanvas: it rebuilds the cached drawPaths list,
 * multiplying point coordinates by the given width and height. drawToCanvas then sets each stroke
 * width from the canvas size. Commands with the same brush share one Paint from paintMap, which is
 * why the width is set again just before every path is drawn.
 */
package com.dalrenex.marvin.scratchpad

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.dalrenex.android.adjustAlpha
import com.dalrenex.android.getColorBlueOnSurface
import com.dalrenex.android.getColorGreenOnSurface
import com.dalrenex.android.getColorOnSurface
import com.dalrenex.android.getColorOrangeOnSurface
import com.dalrenex.android.getColorRedOnSurface
import com.dalrenex.android.getColorSurface
import kotlin.math.min

class ScratchPadDrawing(private val context: Context) {

  /**
   * Round joins and caps keep stroke ends smooth, and every paint in paintMap copies this
   * template.
   */
  private val basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeJoin = Paint.Join.ROUND
    strokeCap = Paint.Cap.ROUND
  }

  private val previewPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL_AND_STROKE
  }

  /**
   * The ERASE paint uses CLEAR mode, so its strokes remove pixels instead of adding colour. A
   * brush missing from this map makes the lookups with !! below throw.
   */
  private val paintMap = mapOf(
    // Must match Brush list
    Brush.ORANGE to Paint(basePaint).apply { color = getColorOrangeOnSurface(context) },
    Brush.BLUE to Paint(basePaint).apply { color = getColorBlueOnSurface(context) },
    Brush.RED to Paint(basePaint).apply { color = getColorRedOnSurface(context) },
    Brush.GREEN to Paint(basePaint).apply { color = getColorGreenOnSurface(context) },
    Brush.NEUTRAL to Paint(basePaint).apply { color = getColorOnSurface(context) },
    Brush.ERASE to Paint(basePaint).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
  )

  private val drawPaths = mutableListOf<DrawPath>()

  fun updatePaths(width: Int, height: Int, scratchPad: ScratchPad?) {
    drawPaths.clear()
    scratchPad?.drawCommands?.entries?.forEach {
      addDrawPath(drawPaths, width, height, it)
    }
  }

  fun drawToCanvas(canvas: Canvas) {
    drawPaths.forEach {
      // The width is min(width, height) / 84 times the path scale. For example, an 840×1680 canvas
      // with scale 2 gives 10 × 2 = 20.
      it.paint.apply { strokeWidth = getStrokeWidth(canvas) * it.scale }
      canvas.drawPath(it.path, it.paint)
    }
  }

  fun drawBrushPreview(canvas: Canvas, brushPreview: BrushPreview) {
    // ERASE is shown in the NEUTRAL colour because the erase paint has no colour of its own.
    val paint = paintMap[when (brushPreview.brush) {
      Brush.ERASE -> Brush.NEUTRAL
      else -> brushPreview.brush
    }]!!
    previewPaint.color = paint.color
    // The radius is half the stroke width that drawToCanvas would use for this brush and user
    // scale, so the circle's diameter matches the drawn line.
    val radius = getStrokeWidth(canvas) * brushPreview.brush.baseScale * brushPreview.userScale / 2f
    // Dims the whole canvas with the surface colour at 0.75 alpha before drawing the circle.
    canvas.drawColor(getColorSurface(context).adjustAlpha(0.75f))
    canvas.drawCircle(canvas.width / 2f, canvas.height / 2f, radius, previewPaint)
  }

  private fun getStrokeWidth(canvas: Canvas): Float {
    return min(canvas.width, canvas.height) / 84f
  }

  private fun addDrawPath(paths: MutableList<DrawPath>, width: Int, height: Int, command: DrawCommand) {
    paths.add(DrawPath(
        path = command.touchPath.toPath(width, height),
        paint = paintMap[command.brush]!!,
        scale = command.brush.baseScale * command.userScale
    ))
  }

  private fun List<CommandPoint>.toPath(widthScale: Int, heightScale: Int): Path {
    val path = Path()
    if (isEmpty()) return path
    // The first point only moves the pen, so a single point gives a path with no visible segment.
    // Each later point is a quadratic curve ending at that point, with its control at the scaled
    // midpoint from the previous point. For example, with width 100, prev.x 0.2 and x 0.4 give a
    // control x of 30 and an end x of 40.
    forEachIndexed { index, point ->
      if (index == 0) {
        path.moveTo(widthScale * point.x, heightScale * point.y)
      } else {
        val previousPoint = this[index - 1]
        val xScaled = (point.x + previousPoint.x) * widthScale / 2f
        val yScaled = (point.y + previousPoint.y) * heightScale / 2f
        path.quadTo(xScaled, yScaled, widthScale * point.x, heightScale * point.y)
      }
    }
    return path
  }
}
