package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.model.polarToCartesian
import kotlin.math.roundToInt

/**
 * A set of measurements of wind, where the wind speed and direction are not yet decomposed into Cartesian components. */
data class GpDataGridPolar(
        val altitude: Int,
        val temperature: LonLatMeasurementGrid,
        val windSpeed: LonLatMeasurementGrid,
        val windDirection: LonLatMeasurementGrid
) {
    /**
     * Convert the wind speed and direction measurements to their east and north components. */
    fun toCartesianWinds(): GpDataGridCartesian {
        // Both grids are walked with the same indices, so their parameters must match before any
        // point is read.
        if (windSpeed.params != windDirection.params) {
            throw IllegalArgumentException("Expected speed and direction grids to have same parameters")
        }
        
        val resultEasting = LonLatMeasurementGrid.emptySigned(windDirection.params)
        val resultNorthing = LonLatMeasurementGrid.emptySigned(windDirection.params)
        
        windSpeed.forEachDataPointIndexed { lonIndex, latIndex, speedValue ->
            val directionValue = windDirection[lonIndex, latIndex]
            if (speedValue != null && directionValue != null) {
                // The direction value is multiplied by 10 before conversion, so a stored 27 is
                // passed as 270.
                val (northing, easting) = polarToCartesian(directionValue * 10, speedValue)
                // Clamp to the signed 8-bit range used by the grids
                resultEasting[lonIndex, latIndex] = easting.toDouble()
                        .roundToInt()
                        .coerceIn(-128, 126)
                resultNorthing[lonIndex, latIndex] = northing.toDouble()
                        .roundToInt()
                        .coerceIn(-128, 126)
            } else {
                // A point missing either speed or direction gets no components, so both output
                // grids are null at the same points.
                resultEasting[lonIndex, latIndex] = null
                resultNorthing[lonIndex, latIndex] = null
            }
        }
        
        return GpDataGridCartesian(altitude, temperature, resultEasting, resultNorthing)
    }
}
