package com.dalrenex.marvin.util

/**
 *  Data for displaying latitude / longitude in several formats.
 */
data class CoordinateDisplayInfo(
        val line1: String?,
        val line2: String?,
        val heading: String? = null
) {
    val singleLine: String
        get() {
            // Null parts are skipped, in the order heading, line1, line2. Example: "33T 500000
            // 4649776".
            return listOfNotNull(heading, line1, line2)
                    .joinToString(separator = " ")
        }
}
