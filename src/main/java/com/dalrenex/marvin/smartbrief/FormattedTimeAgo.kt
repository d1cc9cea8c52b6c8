package com.dalrenex.marvin.smartbrief

import java.time.temporal.ChronoUnit

/**
 * Keeps the unit beside the text, so the unit need not be parsed back out of it.
 */
data class FormattedTimeAgo(
    /**
     * The formatted time-ago text.
     */
    val text: String,
    /**
     * The units that [text] is using.
     */
    val unit: ChronoUnit
)
