/*
 * Edge length in pixels of every baked map tile.
 */
package com.dalrenex.marvin.app.maps

const val TILE_SIZE_PX = 256
