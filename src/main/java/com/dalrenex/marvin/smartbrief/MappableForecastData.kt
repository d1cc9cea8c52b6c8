/*
 * Sealed base for forecast data drawn on the map, giving its region, selectable intervals and
 * brief locations.
 */
package com.dalrenex.marvin.smartbrief

import org.threeten.extra.Interval

sealed class MappableForecastData {
    abstract val region: SmartBriefRegion
    abstract val selectableForecastIntervals: List<Interval>
    abstract val smartBriefLocations: List<SmartBriefLocation>
}
