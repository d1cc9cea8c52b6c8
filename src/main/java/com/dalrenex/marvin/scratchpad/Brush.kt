/*
 * Drawing brushes; ERASE draws at four times the base scale.
 */
package com.dalrenex.marvin.scratchpad

enum class Brush(val baseScale: Float = 1f) {
  ORANGE,
  BLUE,
  RED,
  GREEN,
  NEUTRAL,
  ERASE(baseScale = 4f)
}
