/*
 * Pairs a brush with the user's chosen scale for preview drawing.
 */
package com.dalrenex.marvin.scratchpad

data class BrushPreview(
  val brush: Brush,
  val userScale: Float
)
