/*
 * A pointer id with the screen coordinates read from a MotionEvent.
 */
package com.dalrenex.marvin.app.settings.touchindicator

data class TouchPointer(val pointerId: Int, val rawX: Float, val rawY: Float)
