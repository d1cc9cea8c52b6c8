package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.database.NotamDetails
import kotlin.comparisons.compareValues

/**
 * Breaks ties in the [primary] comparator by comparing [NotamDetails.id].
 */
private class IdTieBreaker(private val primary: Comparator<NotamDetails>) : Comparator<NotamDetails> {
    /**
     * ID is consulted only when the primary comparator reports a tie, so primary ordering always
     * wins.
     */
    override fun compare(a: NotamDetails, b: NotamDetails): Int {
        val delegateResult = primary.compare(a, b)
        if (delegateResult == 0) { // Tie, sort by ID:
            return compareValues(a.id, b.id)
        }
        return delegateResult
    }
}
