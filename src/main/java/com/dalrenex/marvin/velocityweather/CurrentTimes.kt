/*
 * Holds the previous, current and next times, each of which may be null.
 */
package com.dalrenex.marvin.velocityweather

import java.time.ZonedDateTime

data class CurrentTimes(
    val previousTime: ZonedDateTime?,
    val currentTime: ZonedDateTime?,
    val nextTime: ZonedDateTime?
)
