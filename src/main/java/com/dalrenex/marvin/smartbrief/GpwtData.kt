/*
 * Blends a time-sorted list of forecasts into one estimate for an exact instant. It picks the last
 * forecast at or before the time and the first strictly after it, falling back to the list ends.
 * It then blends each pair of altitude grids by the fraction of the gap between them that has
 * elapsed.
 */
package com.dalrenex.marvin.smartbrief

import java.time.Duration
import java.time.Instant

private const val DEBUG_PRINTING = false

/**
 * Interpolate between the given data points to get an estimate of the data that would be valid at the exact given
 * [time]. Uses linear interpolation. */
fun List<GpwtDataForInstant>.linearlyInterpolateForTime(time: Instant): GpwtDataForInstant {
    // Each adjacent pair is checked, so any unsorted pair throws IllegalArgumentException before
    // anything else runs.
    zipWithNext { a, b ->
        require(a.validAt <= b.validAt) {
            "Forecasts are required to be sorted, got ${a.validAt} > ${b.validAt}"
        }
    }

    val gridBeforeTarget = findLast { it.validAt <= time }
            ?: first().also { if (DEBUG_PRINTING) println(
                    "Detected target time ($time) is from before today, " +
                            "falling back to first available ${it.validAt}"
            ) }
    val gridAtOrAfterTarget = firstOrNull { it.validAt > time }
            ?: last().also { if (DEBUG_PRINTING) println(
                    "Detected target time ($time) is from after today, " +
                            "falling back to last available ${it.validAt}"
            ) }
    
    // Only the later pick's interval end is checked, so a time before the first forecast falls
    // back to it instead of failing.
    if (gridAtOrAfterTarget.validityInterval.end.isBefore(time)) {
        throw TimeAfterAllForecasts("Time $time is after all available forecast validity periods")
    }
    
    val intervalStart = gridBeforeTarget.validAt
    val timeBetweenAndAfter = Duration.between(intervalStart, gridAtOrAfterTarget.validAt).toMillis()
    val target = Duration.between(intervalStart, time).toMillis()
    // An exact match returns that forecast unchanged, keeping its own validAt.
    if (target == 0L) return gridBeforeTarget

    // For example, forecasts at 00:00 and 06:00 with time 03:00 give 10,800,000 / 21,600,000 =
    // 0.5. The gap is zero when both picks are the same fallback forecast.
    val proportionBetweenForecasts =
            (if (timeBetweenAndAfter == 0L) 0.0
            else target.toDouble() / timeBetweenAndAfter)
            .also { if (DEBUG_PRINTING) println("Proportion between forecasts is $it") }
    check(proportionBetweenForecasts >= 0) { "Expected calculated proportion to be non-negative" }
    check(proportionBetweenForecasts <= 1) { "Expected calculated proportion not to exceed 1" }

    val beforeGrids = gridBeforeTarget.dataGridsForAltitudes
    val afterGrids = gridAtOrAfterTarget.dataGridsForAltitudes
    val beforeIterator = beforeGrids.iterator()
    val afterIterator = afterGrids.iterator()
    val interpGrids = ArrayList<GpDataGridCartesian>(minOf(beforeGrids.size, afterGrids.size))
    // Grids are paired by position, not by altitude, and pairing stops at the shorter list.
    while (beforeIterator.hasNext() && afterIterator.hasNext()) {
        val gridBefore = beforeIterator.next()
        val gridAfter = afterIterator.next()
        val interpGrid = gridBefore.linearInterpolateWith(gridAfter, proportionBetweenForecasts)
        interpGrids.add(interpGrid)
    }
    // The result carries the requested time but the earlier forecast's validity interval.
    return GpwtDataForInstant(time, gridBeforeTarget.validityInterval, interpGrids)
}
