/*
 * A MappableForecastData holding only a region, selectable forecast intervals and locations.
 */
package com.dalrenex.marvin.smartbrief

import org.threeten.extra.Interval

data class EmptyMappableData(
    override val region: SmartBriefRegion,
    override val selectableForecastIntervals: List<Interval>,
    override val smartBriefLocations: List<SmartBriefLocation>,
) : MappableForecastData()
