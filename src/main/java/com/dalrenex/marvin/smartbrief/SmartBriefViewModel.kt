package com.dalrenex.marvin.smartbrief

import java.time.Instant
import org.threeten.extra.Interval

/**
 * All properties are val, so changes go through copy().
 */
data class SmartBriefViewModel(
    val regions: List<SmartBriefRegionViewModel>,
    val mode: SmartBriefMode,
    val timeSliderInterval: Interval,
    val gpwtAltitudeRange: Pair<*, *>,
    val selectedTime: Instant,
    /** The item selected on the map; SmartBriefFragment enables the forecast switch for an ATase. */
    val selectedItem: Any? = null
)
