/*
 * Gives a tile's grid position and zoom, and how many tiles fit per axis.
 */
package com.dalrenex.marvin.velocityweather

interface Tile {
	val x: Int
	val y: Int
	val zoom: Int

	val maxSpan
		get() = 1 shl zoom // 2 ^ zoom
}
