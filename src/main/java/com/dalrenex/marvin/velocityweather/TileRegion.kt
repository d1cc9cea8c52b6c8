package com.dalrenex.marvin.velocityweather

import android.graphics.Rect

data class TileRegion(
	override val left: Int,
	override val top: Int,
	override val right: Int,
	override val bottom: Int,
	override val zoom: Int
) : IntRegion {
	override val width = right - left
	override val height = bottom - top
	/**
	 * Floor midpoint. For example, left 3 and right 6 give 4.
	 */
	override val centerX: Int = (left + right) shr 1
	override val centerY: Int = (top + bottom) shr 1
	/**
	 * Inclusive ranges, so each holds one more value than width or height.
	 */
	override val x: IntRange = left..right
	override val y: IntRange = top..bottom

	constructor(rect: Rect, zoom: Int) : this(rect.left, rect.top, rect.right, rect.bottom, zoom)

	/**
	 * @param [insetX] Amount to inset the region by horizontally.
	 * @param [insetY] Amount to inset the region by vertically.
	 */
	fun inset(insetX: Int, insetY: Int): TileRegion =
		TileRegion(left + insetX, top + insetY, right - insetX, bottom - insetY, zoom)
}
