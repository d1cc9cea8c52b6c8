/*
 * Callbacks for the start, movement and end of one touch stroke, each given x and y coordinates.
 */
package com.dalrenex.marvin.scratchpad

interface ScratchPadDrawingListener {
  fun startTouch(x: Float, y: Float)
  fun moveTouch(x: Float, y: Float)
  fun endTouch(x: Float, y: Float)
}
