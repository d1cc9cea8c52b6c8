package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.database.NotamDetails
import kotlin.comparisons.compareValues

/**
 * Breaks ties in the [primary] comparator by comparing the NOTAM's location code.
 */
private class LocationCodeTieBreaker(private val primary: Comparator<NotamDetails>) : Comparator<NotamDetails> {
    /**
     * Location code is consulted only when the primary comparator returns 0, so it never overrides
     * the primary order.
     */
    override fun compare(a: NotamDetails, b: NotamDetails): Int {
        val delegateResult = primary.compare(a, b)
        if (delegateResult == 0) { // Tie, sort by location code:
            return compareValues(a.locationCode, b.locationCode)
        }
        return delegateResult
    }
}
