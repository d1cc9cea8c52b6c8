/*
 * Bundles a region's selectable forecast intervals and locations with a polar data grid as a
 * MappableForecastData subtype.
 */
package com.dalrenex.marvin.smartbrief

import org.threeten.extra.Interval

data class MappableGpwtData(
    override val region: SmartBriefRegion,
    override val selectableForecastIntervals: List<Interval>,
    override val smartBriefLocations: List<SmartBriefLocation>,
    val gpwtDataForAltitude: GpDataGridPolar,
) : MappableForecastData()
