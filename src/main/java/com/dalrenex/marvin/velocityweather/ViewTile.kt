/*
 * Folds out-of-range tile coordinates into 0 until maxSpan; with maxSpan 4, x = -1 gives 3 and x =
 * 5 gives 1.
 */
package com.dalrenex.marvin.velocityweather

interface ViewTile : Tile {
    val mapX: Int get() = Math.floorMod(x, maxSpan)
    val mapY: Int get() = Math.floorMod(y, maxSpan)
}
