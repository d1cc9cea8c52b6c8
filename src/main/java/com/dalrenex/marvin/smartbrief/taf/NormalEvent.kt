package com.dalrenex.marvin.smartbrief.taf

import com.dalrenex.marvin.smartbrief.observations.SurfaceWind
import com.dalrenex.marvin.smartbrief.observations.Visibility
import java.time.ZonedDateTime

/**
 * Event which represents an adjustment to the main event
 *
 * @property startDate the start date of the event
 * @property endDate the end date of the event
 * @property wind the surface wind
 * @property visibility the visibility
 * @property probability the probability of the event occurring
 * @property isInter true if it represents an intermediary event
 * @property isTempo true if it represents a temporary event
 * @property isBecoming true if it represents a becoming event
 */
data class NormalEvent(
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime?,
    val wind: SurfaceWind?,
    val visibility: Visibility,
    val probability: Int?,
    val isInter: Boolean,
    val isTempo: Boolean,
    val isBecoming: Boolean
) : TafEvent()
