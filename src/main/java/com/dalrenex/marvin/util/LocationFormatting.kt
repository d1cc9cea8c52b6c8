package com.dalrenex.marvin.util

import kotlin.math.abs
import kotlin.math.roundToInt

private const val LOCATION_FORMAT_DD_DDD: String = "%s%.3f°"
private const val LOCATION_FORMAT_DD_MM_M: String = "%s%d° %04.1f'"
private const val LOCATION_FORMAT_DD_MM_SS: String = "%s%d° %d' %d\""

/**
 * Gets truncated and absolute value of [coordinate].
 */
internal fun coordinateDegrees(coordinate: Double): Int =
    coordinateDegreesDecimal(coordinate).toInt()

internal fun coordinateDegreesDecimal(coordinate: Double): Double = abs(coordinate)

/**
 * Gets the whole minutes part of [coordinate].
 */
internal fun coordinateMinutes(coordinate: Double): Int =
    coordinateMinutesDecimal(coordinate).toInt()

/**
 * The sign is dropped, so 33.5125 and -33.5125 both give 0.5125 × 60 = 30.75 minutes.
 */
internal fun coordinateMinutesDecimal(coordinate: Double): Double =
    abs(coordinate).let { (it - it.toInt()) * 60 }

/**
 * Gets the seconds part of [coordinate], rounded to whole seconds.
 */
internal fun coordinateSeconds(coordinate: Double): Int =
    coordinateSecondsDecimal(coordinate).roundToInt()

/**
 * Seconds are whatever is left after the whole minutes, e.g. 33.5125 gives 1845 − 30 × 60 = 45.
 */
private fun coordinateSecondsDecimal(coordinate: Double): Double =
    coordinateDegreesDecimal(coordinate).let { degs ->
        (degs - degs.toInt()) * 3600.0 - coordinateMinutes(coordinate) * 60.0
    }
