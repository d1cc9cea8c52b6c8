/*
 * Pairs a region with its forecast map data, inclusions text and weather errors.
 */
package com.dalrenex.marvin.smartbrief

data class SmartBriefRegionViewModel(
    val region: SmartBriefRegion,
    val mappableForecastData: MappableForecastData,
    val standardInclusions: String?,
    val significantWeatherErrors: List<String>
)
