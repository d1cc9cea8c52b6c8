package com.dalrenex.marvin.smartbrief.taf

import java.time.ZonedDateTime

/**
 * Event which represents a cancelled TAF
 *
 * @property startDate the start date of the event
 * @property endDate the end date of the event
 */
data class CancelledEvent(val startDate: ZonedDateTime, val endDate: ZonedDateTime) : MainEvent()
