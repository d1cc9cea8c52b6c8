/*
 * Point distance and multiline canvas text helpers.
 */
package com.dalrenex.android

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

import kotlin.math.sqrt

fun PointF.distanceTo(p: PointF) = sqrt((x - p.x) * (x - p.x) + (y - p.y) * (y - p.y))

fun Canvas.drawMultilineText(str: CharSequence, x: Float, y: Float, paint: Paint): Float {
  var actualY = y
  for (line in str.split('\n')) {
    drawText(line, x, actualY, paint)
    actualY += -paint.ascent() + paint.descent(); // total height of the row.
  }
  // Adds one more row after the loop. With y=10, ascent -8, descent 2 and two lines, the rows are
  // drawn at 10 and 20, and 40 is returned.
  actualY += -paint.ascent() + paint.descent(); // total height of the row.
  return actualY
}
