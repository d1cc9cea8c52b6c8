package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.database.NotamDetails
import kotlin.comparisons.compareValues

/**
 * Breaks ties in the [primary] comparator by comparing [NotamDetails.starRating] in descending
 * order (higher score comes first).
 */
private class StarRatingDescendingTieBreaker(private val primary: Comparator<NotamDetails>) : Comparator<NotamDetails> {
    /**
     * Consulted only on a primary tie. Arguments are swapped (b before a) so higher star ratings
     * sort first.
     */
    override fun compare(a: NotamDetails, b: NotamDetails): Int {
        val delegateResult = primary.compare(a, b)
        if (delegateResult == 0) { // Tie, sort by star rating:
            return compareValues(b.starRating, a.starRating)
        }
        return delegateResult
    }
}
