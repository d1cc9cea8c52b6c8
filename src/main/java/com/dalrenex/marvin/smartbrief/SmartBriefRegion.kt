/*
 * One SmartBrief database entry; dbCode defaults to regionCode, so one region can own several
 * databases.
 */
package com.dalrenex.marvin.smartbrief

import org.osmdroid.util.BoundingBox

data class SmartBriefRegion(
    val regionCode: String,
    val dbCode: String = regionCode,
    val areaForecastType: AreaForecastType?,
    val boundary: BoundingBox?,
    val requiresPreFlightParam: Boolean,
    val isGlobalDatabase: Boolean
)
