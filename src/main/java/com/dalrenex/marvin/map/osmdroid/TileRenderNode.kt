/*
 * Defines the canvas wrapping that tile drawing uses for theme filters: call getCanvas before
 * drawing and commitCanvas after. The factory picks the RenderNode version on SDK 31 and above and
 * a no-op otherwise.
 */
package com.dalrenex.marvin.map.osmdroid

import android.content.Context
import android.graphics.Canvas
import android.os.Build

interface TileRenderNode {

    fun getCanvas(canvas: Canvas): Canvas

    fun commitCanvas(canvas: Canvas)

    fun setDarkModeFilter(enabled: Boolean)

    fun setToneCurveFilter(enabled: Boolean)

    companion object {
        fun createRenderNode(context: Context, name: String): TileRenderNode {
            return if (Build.VERSION.SDK_INT >= 31) {
                TileCanvasRenderNodeApi31(context, name)
            } else {
                TileRenderNodeNoop()
            }
        }
    }

}
