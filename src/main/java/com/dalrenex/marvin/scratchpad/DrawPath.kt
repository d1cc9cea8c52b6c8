/*
 * Pairs a ready Android path with its paint and stroke-width multiplier.
 */
package com.dalrenex.marvin.scratchpad

import android.graphics.Paint
import android.graphics.Path

data class DrawPath(
  val path: Path,
  val paint: Paint,
  val scale: Float
)
