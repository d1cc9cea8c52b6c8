/*
 * Holds one validity interval's forecast data for a region and maps a sub-area to the area
 * containing it; null or unmatched sub-areas give null.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.model.GeoPath
import org.threeten.extra.Interval

data class GafForSinglePeriod(
    val region: SmartBriefRegion,
    val validityInterval: Interval,
    val forecastAreas: List<ForecastArea>,
    val features: List<Feature>,
    val geoPathsToAreas: Map<GeoPath, Area>
) {

    /**
     * Match [area] to its parent forecast [com.dalrenex.marvin.smartbrief.Area].
     */
    fun findAreaFromSubArea(area: SubArea?): Area? {
        if (area == null) return null
        // Returns the first match in list order, so a sub-area listed under several areas resolves
        // to the earliest one.
        forecastAreas.forEach { forecastArea ->
            forecastArea.areas.firstOrNull { it.subAreas.contains(area) }?.let { return it }
        }
        return null
    }
}
