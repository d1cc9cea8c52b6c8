@file:JvmName("JtsDrawingKt")

package com.dalrenex.jts

/**
 * Minimum squared distance, in pixels, between consecutive points added to a path.
 * The first two and last two points of a path are always added.
 */
internal const val MIN_SQUARED_PIXEL_DISTANCE_BETWEEN_POINTS = 1.5f
