package com.dalrenex.marvin.smartbrief

import org.threeten.extra.Interval
import java.time.Instant

/**
 * Altitude lookups take the last grid at or below and the first grid above the target, so they
 * rely on the grids being in ascending altitude order.
 */
data class GpwtDataForInstant(
        /** The instant that this dataset is predicted to be valid at. */
        val validAt: Instant,
        
        /** The time period that this dataset is predicted to be valid for. */
        val validityInterval: Interval,
        
        val dataGridsForAltitudes: List<GpDataGridCartesian>
) {
    
    /** Check if the given longitude and latitude are within the bounds of the grids in this GPWT dataset. */
    fun isInBounds(lon: Lon, lat: Lat): Boolean =
            dataGridsForAltitudes.first().windGridParams.isInBounds(lon, lat)
    
    /**
     * Linearly interpolate, using the altitude (i.e. the z value), a [GpDataGridCartesian] that has values for this
     * data grid's forecast time at the target [altitude]. */
    fun interpolateGridForAltitude(altitude: GpAltitude): GpDataGridCartesian {
        val gridBelowTarget = dataGridsForAltitudes.findLast { it.altitude <= altitude }
                ?: dataGridsForAltitudes.first()
        // Strictly greater, so a target equal to a grid's altitude makes that grid the lower end
        // with weight 0 toward the next one.
        val gridAboveOrAtTarget = dataGridsForAltitudes.find { it.altitude > altitude }
                ?: dataGridsForAltitudes.last()
        
        // The weight is the fraction of the way toward the upper grid, e.g. grids at 100 and 200
        // with a target of 130 give 0.3. Missing values are then filled from all the altitude
        // grids.
        return gridBelowTarget.linearInterpolateWith(
                other = gridAboveOrAtTarget,
                proportion = (altitude - gridBelowTarget.altitude).toDouble() /
                        (gridAboveOrAtTarget.altitude - gridBelowTarget.altitude).toDouble()
        ).withMissingValuesFilled(dataGridsForAltitudes)
    }
    
    /**
     * Extract a [GpMeasurementTower] from this time forecast's grids, for the given [lon] and [lat] position. */
    fun interpolateTowerAt(lon: Lon, lat: Lat): GpMeasurementTower {
        val acceptedAltitudes = mutableListOf<GpAltitude>()
        val acceptedTemperatures = mutableListOf<Celsius>()
        val acceptedEastings = mutableListOf<Double>()
        val acceptedNorthings = mutableListOf<Double>()
        
        // A point outside any one altitude's grid throws, rather than that level being skipped.
        dataGridsForAltitudes.forEach { dataGrid ->
            if (!dataGrid.windGridParams.isInBounds(lon, lat))
                throw GridIndexOutOfBoundsException("($lon, $lat) is outside of grid")
            
            val temp = dataGrid.temperature.bilinearInterpolationAt(lon, lat)
            val easting = dataGrid.windEasting.bilinearInterpolationAt(lon, lat)
            val northing = dataGrid.windNorthing.bilinearInterpolationAt(lon, lat)
            // A level is kept only when all three values interpolate, so the four lists stay the
            // same length and aligned by index.
            if (temp != null && easting != null && northing != null) {
                acceptedAltitudes.add(dataGrid.altitude)
                acceptedTemperatures.add(temp)
                acceptedEastings.add(easting)
                acceptedNorthings.add(northing)
            }
        }
        
        return GpMeasurementTower(
                lon = lon,
                lat = lat,
                altitudes = acceptedAltitudes,
                temperatures = acceptedTemperatures,
                eastings = acceptedEastings,
                northings = acceptedNorthings
        )
    }
}
