package com.dalrenex.marvin.smartbrief.taf

import com.dalrenex.marvin.smartbrief.observations.SurfaceWind
import com.dalrenex.marvin.smartbrief.observations.Visibility
import java.time.ZonedDateTime

/**
 * Event which represents an issued TAF
 *
 * @property startDate the start date of the event
 * @property endDate the end date of the event
 * @property wind the surface wind
 * @property visibility the visibility
 */
data class IssuedEvent(
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime,
    val wind: SurfaceWind,
    val visibility: Visibility
) : MainEvent()
