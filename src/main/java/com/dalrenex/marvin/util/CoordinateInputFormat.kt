/*
 * Lists the same three degree-based formats as CoordinateFormat with the same name resources,
 * precisions and flags, but holds no formatting logic, only these values behind Named.
 */
package com.dalrenex.marvin.util

import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.Named

/**
 * Enum for user-selected coordinate formats.
 */
enum class CoordinateInputFormat(
        override val nameResId: Int,
        val precision: Int,
        val includesMinutes: Boolean,
        val includesSeconds: Boolean
) : Named {

    /** e.g., 40.1234559, -105.1234559 ==> N  40° 07.4', W 105° 07.4' */
    DD_MM_M(
            R.string.coordinate_type_dd_mm_m,
            precision = 1,
            includesMinutes = true,
            includesSeconds = false
    ),

    /**
     * Precision 0 with minutes and seconds both included.
     */
    DD_MM_SS(
            R.string.coordinate_type_dd_mm_ss,
            precision = 0,
            includesMinutes = true,
            includesSeconds = true
    ),

    /** e.g., 40.1234559, -105.1234559 ==> N 40.123° W 105.123° */
    DD_DDD(
            R.string.coordinate_type_dd_ddd,
            precision = 3,
            includesMinutes = false,
            includesSeconds = false
    )

    ;
}
