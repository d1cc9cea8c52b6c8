package com.dalrenex.marvin.map.placemark

/**
 * Sizes derived from one integer zoom level and canvas size, kept so the placemark overlay only
 * recomputes them when either changes. Wind barb sizes are in pixels: ticks reach out
 * [windBarbFlagWidth] and back [windBarbFlagHeight] along a shaft of [windBarbLength], half ticks
 * use the half sizes, and ticks are [windBarbStrokeGap] apart.
 */
data class CanvasZoomInfo(
    val zoomLevel: Int,
    val zoomScale: Float,
    val baseRadius: Float,
    val canvasWidth: Int,
    val canvasHeight: Int,
    val windBarbFlagWidth: Float,
    val windBarbFlagHeight: Float,
    val windBarbLength: Float,
    /** The widest extent of a barb, flags included; not read by the overlay. */
    val windBarbExtent: Float,
    val windBarbStrokeGap: Float,
    val windBarbHalfWidth: Float,
    val windBarbHalfHeight: Float,
    val windBarbStrokeWidth: Float,
)
