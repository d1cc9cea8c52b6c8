/*
 * Holds gridded temperature and east and north wind components for one altitude, and derives
 * blended, gap-filled and polar-wind versions of them. The constructor checks that the two wind
 * grids share parameters, which both windGridParams and toPolarWinds rely on. Each operation
 * returns a new instance, except that interpolation returns this one when nothing would change.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.model.cartesianToPolar

import kotlin.math.roundToInt

data class GpDataGridCartesian(
    val altitude: Int,
    val temperature: LonLatMeasurementGrid,
    val windEasting: LonLatMeasurementGrid,
    val windNorthing: LonLatMeasurementGrid) {

    init {
        require(windEasting.params == windNorthing.params) {
            "Wind easting and northing grid parameters need to be the same"
        }
    }

    val windGridParams get() = windEasting.params

    /**
     * Altitude is blended and rounded; for example, 1000 toward 1003 at 0.5 adds 1.5, which rounds
     * to give 1002.
     */
    fun linearInterpolateWith(other: GpDataGridCartesian, proportion: Double): GpDataGridCartesian =
            if (this == other || proportion == .0) this
            else with(this) {
                val altitude = altitude + ((other.altitude - altitude) * proportion).roundToInt()
                val temperature = temperature.linearInterpolateWith(other.temperature, proportion)
                val windEasting = windEasting.linearInterpolateWith(other.windEasting, proportion)
                val windNorthing = windNorthing.linearInterpolateWith(other.windNorthing, proportion)
                GpDataGridCartesian(
                    altitude = altitude,
                    temperature = temperature,
                    windEasting = windEasting,
                    windNorthing = windNorthing)
            }

    /**
     * Fills gaps in the copyOf result of each grid from the given grids in order. all stops at the
     * first grid for which fillMissingValuesInPlace returns false, so later grids are not
     * consulted for that measurement.
     */
    fun withMissingValuesFilled(grids: List<GpDataGridCartesian>): GpDataGridCartesian =
            copy(
                temperature = temperature.copyOf()
                    .also { grid ->
                        grids.all { grid.fillMissingValuesInPlace(it.temperature) }

                    },
                windEasting = windEasting.copyOf()
                    .also { grid -> grids.all { grid.fillMissingValuesInPlace(it.windEasting) } },
                windNorthing = windNorthing.copyOf()
                    .also { grid -> grids.all { grid.fillMissingValuesInPlace(it.windNorthing) } }
            )

    /**
     * A point where either wind component is null becomes null in both the speed grid and the
     * bearing grid.
     */
    fun toPolarWinds(): GpDataGridPolar {
        require(windEasting.params == windNorthing.params) {
            "Expected easting and northing grids to have same parameters"
        }

        val speeds = LonLatMeasurementGrid.emptyUnsigned(windEasting.params)
        val bearings = LonLatMeasurementGrid.emptyUnsigned(windEasting.params)

        windEasting.forEachDataPointIndexed { lon, lat, easting ->
            val northing = windNorthing[lon, lat]

            if (easting != null && northing != null) {
                val (speed, bearing) = cartesianToPolar(easting.toDouble(), northing.toDouble())

                // Speed is capped at 254.
                speeds[lon, lat] = speed.roundToInt().coerceAtMost(254)
                // Bearing is stored in tens of degrees, and rem folds 36 back to 0. For example,
                // 357° gives 35.7, which rounds to 36 and is stored as 0, the same as north.
                bearings[lon, lat] = (bearing / 10).roundToInt().rem(36).coerceAtMost(254)
            } else {
                speeds[lon, lat] = null
                bearings[lon, lat] = null
            }
        }

        // Temperature is passed through unchanged.
        return GpDataGridPolar(
            altitude,
            temperature,
            speeds,
            bearings
        )
    }
}
