/*
 * Base view that keeps a ScratchPadDrawing's paths in step with the view's size and its current
 * scratch pad. Subclasses draw through the protected helpers and can react via onDrawPathsUpdated.
 * Paths are rebuilt whenever the pad changes or the view is resized, and each rebuild is followed
 * by a redraw request.
 */
package com.dalrenex.marvin.scratchpad

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import kotlin.properties.Delegates

abstract class BaseScratchPadView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
  private val scratchPadDrawing = ScratchPadDrawing(context)

  /**
   * Compares with equals, so assigning an equal pad skips the rebuild and redraw.
   */
  var scratchPad: ScratchPad? by Delegates.observable<ScratchPad?>(null) { _, oldScratchPad, newScratchPad ->
    if (oldScratchPad != newScratchPad) {
      updateDrawPaths()
      invalidate()
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // The paths depend on width and height, so a resize must rebuild them before the redraw.
    updateDrawPaths()
    invalidate()
  }

  protected fun drawToCanvas(canvas: Canvas) {
    scratchPadDrawing.drawToCanvas(canvas)
  }

  protected fun drawBrushPreview(canvas: Canvas, brushPreview: BrushPreview) {
    scratchPadDrawing.drawBrushPreview(canvas, brushPreview)
  }

  internal fun updateDrawPaths() {
    // Rebuilding happens before the hook, so subclasses see the updated paths.
    scratchPadDrawing.updatePaths(width, height, scratchPad)
    onDrawPathsUpdated()
  }

  open fun onDrawPathsUpdated() {}
}
