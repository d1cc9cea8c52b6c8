/*
 * Draws straight onto the given canvas and ignores filter settings; the factory uses it below SDK
 * 31.
 */
package com.dalrenex.marvin.map.osmdroid

import android.graphics.Canvas

internal class TileRenderNodeNoop : TileRenderNode {

    override fun getCanvas(canvas: Canvas): Canvas = canvas

    override fun commitCanvas(canvas: Canvas) = Unit

    override fun setDarkModeFilter(enabled: Boolean) = Unit

    override fun setToneCurveFilter(enabled: Boolean) = Unit

}
