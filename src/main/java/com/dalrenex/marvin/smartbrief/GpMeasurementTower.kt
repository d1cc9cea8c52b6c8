package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.model.Wind

/**
 * A set of measurements of wind (and temperature) at many altitudes at a single location (longitude and latitude point). */
data class GpMeasurementTower(
        val lon: Double,
        val lat: Double,
        val altitudes: List<GpAltitude>,
        val temperatures: List<Celsius>,
        val eastings: List<Double>,
        val northings: List<Double>
) {
    /**
     * Estimate the wind (i.e. speed and direction) at a given altitude by linearly interpolating between nearby
     * values. Uses linear interpolation on the eastings and northings, i.e. Cartesian components, rather than
     * linear interpolation on the speeds and directions. */
    fun interpolateWindForAltitude(altitude: GpAltitude): Wind {
        // A target below every altitude uses the lowest level for both ends, and one above every
        // altitude uses the highest, so the wind is held constant beyond the range. An empty list
        // throws here.
        val firstAltBelowOrAtTarget = altitudes.findLast { it <= altitude } ?: altitudes.first()
        val firstAltAboveOrAtTarget = altitudes.find { it >= altitude } ?: altitudes.last()
        
        // The four lists are parallel, so these indices pick the matching easting and northing.
        val indexBelow = altitudes.indexOf(firstAltBelowOrAtTarget)
        val indexAbove = altitudes.indexOf(firstAltAboveOrAtTarget)
        
        val eastingBelow = eastings[indexBelow]
        val northingBelow = northings[indexBelow]
        val eastingAbove = eastings[indexAbove]
        val northingAbove = northings[indexAbove]
        
        val windAtTarget = run {
            val altitudeGap = firstAltAboveOrAtTarget - firstAltBelowOrAtTarget
            // A zero gap means an exact match or a clamped target, and returning early avoids
            // dividing by zero.
            if (altitudeGap == 0) return@run Wind.fromCartesian(eastingBelow, northingBelow)
            
            // Example: levels 100 and 200 with a target of 150 give 0.5, halfway between the two
            // levels' components.
            val targetAltRatioBetweenKnownAlts = (altitude - firstAltBelowOrAtTarget).toDouble() /
                    altitudeGap.toDouble()
            
            return@run Wind.fromCartesian(
                    eastingBelow + (eastingAbove - eastingBelow) * targetAltRatioBetweenKnownAlts,
                    northingBelow + targetAltRatioBetweenKnownAlts * (northingAbove - northingBelow)
            )
        }
        
        return windAtTarget.roundedForPresentation()
    }
}
