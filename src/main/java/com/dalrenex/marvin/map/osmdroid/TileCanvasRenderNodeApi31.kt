/*
 * Routes tile drawing through a RenderNode so that a theme RenderEffect can be applied to the
 * tiles. getCanvas and commitCanvas form a pair around each draw: the first starts recording into
 * the node, and the second ends the recording and draws the node onto the real canvas. Without
 * hardware acceleration or an enabled effect, the original canvas is used directly.
 */
package com.dalrenex.marvin.map.osmdroid

import android.content.Context
import android.graphics.Canvas
import android.graphics.RenderNode
import androidx.annotation.RequiresApi
import com.dalrenex.android.isLightTheme
import org.slf4j.LoggerFactory

@RequiresApi(31)
internal class TileCanvasRenderNodeApi31(
    context: Context,
    name: String
) : TileRenderNode {

    private val log = LoggerFactory.getLogger(this::class.java.simpleName)

    private val renderNode = RenderNode(name)

    private val renderEffectProvider: TileRenderEffectProvider =
        TileRenderEffectProvider.createRenderEffectProvider(context.isLightTheme)

    override fun getCanvas(canvas: Canvas): Canvas {
        return if (canvas.isHardwareAccelerated && renderEffectProvider.isRenderingEnabled) {
            renderNode.setRenderEffect(renderEffectProvider.renderEffect)
            val rect = canvas.clipBounds
            // The node covers the clip bounds, and the translate below shifts drawing back so
            // callers keep the original canvas coordinates.
            renderNode.setPosition(rect.left, rect.top, rect.right, rect.bottom)
            val renderNodeCanvas = try {
                renderNode.beginRecording()
            } catch (e: IllegalStateException) {
                // A recording left open by an earlier getCanvas with no commitCanvas makes
                // beginRecording throw, so that recording is ended and a new one starts.
                log.error("RenderNode in invalid state, attempting to reset.", e)
                renderNode.endRecording()
                renderNode.beginRecording()
            }
            renderNodeCanvas.translate(-rect.left.toFloat(), -rect.top.toFloat())
            return renderNodeCanvas
        } else {
            canvas
        }
    }

    override fun commitCanvas(canvas: Canvas) {
        if (canvas.isHardwareAccelerated && renderEffectProvider.isRenderingEnabled) {
            try {
                renderNode.endRecording()
                canvas.drawRenderNode(renderNode)
            } catch (e: IllegalStateException) {
                log.warn("RenderNode in invalid state, failed to draw.", e)
            }
        }
    }

    override fun setDarkModeFilter(enabled: Boolean) {
        renderEffectProvider.darkModeFilterEnabled = enabled
    }

    override fun setToneCurveFilter(enabled: Boolean) {
        renderEffectProvider.toneCurveFilterEnabled = enabled
    }

}
