/*
 * Builds a WindOverlay from three grids. The drawing geometry comes from the speed grid, and
 * stroke width, text size and text colour come from the context's resources. The speed and
 * direction grids must agree in both counts or an IllegalArgumentException is thrown. The
 * temperature grid's counts are not compared.
 */
@file:JvmName("WindOverlayKt")

package com.dalrenex.marvin.smartbrief

import android.content.Context
import com.dalrenex.android.getSmartBriefWindOverlayText
import com.dalrenex.marvin.map.R

fun createWindOverlay(
    context: Context,
    speedGrid: LonLatMeasurementGrid,
    directionGrid: LonLatMeasurementGrid,
    temperatureGrid: LonLatMeasurementGrid,
) : WindOverlay {
    if (speedGrid.lonCount != directionGrid.lonCount) {
        throw IllegalArgumentException("Got different longitude counts for speed and direction grids")
    }
    if (speedGrid.latCount != directionGrid.latCount) {
        throw IllegalArgumentException("Got different latitude counts for speed and direction grids")
    }

    val arrow_stroke_width = context.resources.getDimensionPixelSize(R.dimen.maps_placemark_stroke_width)
    val text_size = context.resources.getDimension(R.dimen.maps_marker_font_size)
    val text_color = getSmartBriefWindOverlayText(context)

    // The speed grid's origin, counts and increments are used for all three grids, so the
    // direction and temperature grids are read as if laid out the same way.
    return WindOverlay(
        arrow_stroke_width,
        text_size,
        text_color,
        speedGrid.minLon,
        speedGrid.minLat,
        speedGrid.lonCount,
        speedGrid.latCount,
        speedGrid.lonIncrement,
        speedGrid.latIncrement,
        speedGrid,
        directionGrid,
        temperatureGrid
    )
}
