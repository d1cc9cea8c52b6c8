/*
 * Extends MappableForecastData's region, intervals and locations with enabled NotamGroups, a
 * location-to-group map, restricted-area groups and one selected Instant.
 */
package com.dalrenex.marvin.smartbrief

import org.threeten.extra.Interval
import java.time.Instant

data class MappableNotamData(
    override val region: SmartBriefRegion,
    override val selectableForecastIntervals: List<Interval>,
    override val smartBriefLocations: List<SmartBriefLocation>,
    val enabledNotamGroups: List<NotamGroup>,
    val locationNotamGroupMap: Map<SmartBriefLocation, NotamGroup>,
    val restrictedAreaGroups: List<RestrictedAreaGroup>,
    val selectedTime: Instant,
) : MappableForecastData()
