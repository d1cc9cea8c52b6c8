/*
 * Orders intervals by start instant only, earliest first, ignoring where they end.
 */
package com.dalrenex.marvin.smartbrief

import kotlin.comparisons.compareValues
import org.threeten.extra.Interval

private class IntervalStartComparator : Comparator<Interval> {
    override fun compare(o1: Interval, o2: Interval): Int = compareValues(o1.start, o2.start)
}
