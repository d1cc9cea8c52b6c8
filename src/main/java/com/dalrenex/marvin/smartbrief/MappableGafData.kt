/*
 * Map forecast variant carrying an optional GafForSinglePeriod and SignificantWeather items; as a
 * data class it compares by all five properties.
 */
package com.dalrenex.marvin.smartbrief

import org.threeten.extra.Interval

data class MappableGafData(
    override val region: SmartBriefRegion,
    override val selectableForecastIntervals: List<Interval>,
    override val smartBriefLocations: List<SmartBriefLocation>,

    val gaf: GafForSinglePeriod?,
    val significantWeather: List<SignificantWeather>,
) : MappableForecastData()
